/*
 * Shows a SeasonData's items as one text row per episode, casting each item to
 * ChannelBean.SourcesBean to read its subtitle. Clicks go to the EpisodeListener with the row's
 * current adapter position and the clicked view.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import org.welbenix.android.beans.ChannelBean;

/** The episodes of a list or a season; a click goes to the listener. */
public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SeasonData episodes;
    public final EpisodeListener listener;

    public EpisodeAdapter(SeasonData episodes, EpisodeListener listener) {
        this.episodes = episodes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_episode must be a TextView because onBindViewHolder casts itemView to
        // one; the anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((ChannelBean.SourcesBean) episodes.items.get(position)).subTitle);
        // The position is read at click time, not captured from the bind, so it stays right after
        // rows move.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getBindingAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return episodes.items.size();
    }
}
