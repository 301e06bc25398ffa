package app.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.welbenix.android.PlaybackState;

/**
 * The channel grid's selection: {@code selectedPosition} is the current cell, {@code focusPosition} is at least 0
 * while the grid has the focus; {@code columnCount} cells a row.
 */
public abstract class ChannelListState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChannelListState";

    /** What back does on the grid in the PRIMARY mode. */
    public interface Controller {
        void onBack();
    }

    public final Context context;
    public PlaybackState mode;
    public Controller controller;
    public RecyclerView recyclerView;
    public int selectedPosition = 0;
    public int focusPosition = -1;
    public int previousPosition = -1;
    public boolean alwaysFocused = false;
    public View focusView;
    public int anchorIndex = 0;
    public int columnCount = 1;
    public int pendingRow = -1;
    public int pendingColumn = -1;
    public int offset = 0;

    public ChannelListState(Context context, PlaybackState mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Moves the current cell by {@code delta}; a move past either end stays put. The key is taken either way. */
    public boolean moveBy(int delta) {
        int target = selectedPosition + delta;
        if (target < 0 || target >= getItemCount()) return true;
        int old = selectedPosition;
        selectedPosition = target;
        focusPosition = target;
        notifyItemChanged(old);
        notifyItemChanged(target);
        if (recyclerView != null) recyclerView.scrollToPosition(target);
        return true;
    }

    public abstract void a();
}
