package app.list;

import androidx.recyclerview.widget.RecyclerView;

import handlers.BackKeyHandler;

/**
 * A list moved through with the D-pad: {@code focusPosition} is the current row, {@code pendingPosition} is
 * at least 0 while the list has the focus (and -1 once the focus has left it).
 */
public abstract class ListNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 2: a horizontal bar; 11: a vertical list. */
    public final int focusMode;
    public int focusPosition = 0;
    public int pendingPosition = -1;
    public RecyclerView recyclerView;
    public BackKeyHandler backKeyHandler;

    public ListNavAdapter(int focusMode) {
        this.focusMode = focusMode;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Moves the current row by {@code delta}; a move past either end stays put. The key is taken either way. */
    public static boolean moveFocus(ListNavAdapter adapter, int delta) {
        int target = adapter.focusPosition + delta;
        if (target < 0 || target >= adapter.getItemCount()) return true;
        int old = adapter.focusPosition;
        adapter.focusPosition = target;
        adapter.pendingPosition = target;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(target);
        if (adapter.recyclerView != null) adapter.recyclerView.scrollToPosition(target);
        return true;
    }
}
