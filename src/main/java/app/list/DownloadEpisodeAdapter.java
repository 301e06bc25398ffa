/*
 * Binds one download item's episodes as rows of subtitles, and every row reports its clicks to the
 * shared listener. The mark is looked up by the item's key in the selection set shared with the
 * download list, so all rows of a card show or hide it together.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.HashSet;

import app.home.ItemSelectListener;
import download.MediaItem;

/**
 * The episode strip of a download card: the item, and whether the card can be selected. A click
 * plays the episode, or in selection mode selects the card.
 */
public final class DownloadEpisodeAdapter extends RecyclerView.Adapter<DownloadEpisodeHolder> {
    public MediaItem item;
    public boolean selectable;
    public final ItemSelectListener listener;
    /**
     * The constructor keeps the caller's set itself, so keys it adds or removes show on the next
     * bind of each row.
     */
    public final HashSet selectedKeys;

    public DownloadEpisodeAdapter(MediaItem item, ItemSelectListener listener, boolean selectable, HashSet selectedKeys) {
        this.item = item;
        this.listener = listener;
        this.selectable = selectable;
        this.selectedKeys = selectedKeys;
    }

    @Override
    public DownloadEpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadEpisodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadEpisodeHolder holder, int position) {
        holder.text.setText(item.episodes.get(position).subTitle);
        // The mark shows only in selection mode and only while the card's key, from
        // DownloadAdapter.keyOf, is in the set.
        holder.selectIcon.setVisibility(selectable && selectedKeys.contains(DownloadAdapter.keyOf(item)) ? View.VISIBLE : View.GONE);
        // Kind 1 in selection mode, else 0, as in DownloadClickListener's kinds; the position is
        // read at click time because the bound position can go stale.
        holder.container.setOnClickListener(v -> listener.onItemSelect(item, selectable ? 1 : 0, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return item.episodes.size();
    }
}
