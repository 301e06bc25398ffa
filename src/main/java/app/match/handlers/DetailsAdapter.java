/*
 * Shows games as single text rows, each line built by TextRowsKt.gameLine. setGames swaps in the
 * caller's list and redraws every row. The adapter starts with an empty list, so it shows nothing
 * before the first call.
 */
package app.match.handlers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.beans.match.GameBean;

/** One row of the details page's games. */
public class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GameBean> games = new ArrayList<>();

    public void setGames(List<GameBean> list) {
        // The list is kept by reference, so the caller's later changes to it show only after
        // another notify.
        games = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((android.widget.TextView) holder.itemView).setText(org.welbenix.android.match.TextRowsKt.gameLine(games.get(position)));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
