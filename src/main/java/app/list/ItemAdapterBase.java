package app.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list or grid moved through with the D-pad: {@code focusPosition} is the current item, {@code pendingPosition}
 * is at least 0 while the list has the focus (and -1 once it has left).
 */
public abstract class ItemAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ItemAdapterBase";
    /** Back presses to swallow before back leaves the list. */
    public static int pendingSkips = 0;
    /** 1 once an item was clicked from the keys. */
    public static int clickState = 0;

    public RecyclerView recyclerView;
    public int focusPosition = 0;
    public int pendingPosition = -1;
    public boolean longPressArmed = false;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static boolean isLinearLayout(RecyclerView.LayoutManager layoutManager) {
        return !(layoutManager instanceof GridLayoutManager) && layoutManager instanceof LinearLayoutManager;
    }

    public static int spanCount(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    /** Moves down one item (a list) or row (a grid), staying in the list. */
    public static boolean moveDown(ItemAdapterBase adapter) {
        RecyclerView.LayoutManager layoutManager = adapter.recyclerView == null ? null : adapter.recyclerView.getLayoutManager();
        return adapter.moveBy(isLinearLayout(layoutManager) ? 1 : spanCount(layoutManager));
    }

    /** Moves the current item by {@code delta}; a move before the start leaves the list (the key goes on), past the end stays put. */
    public boolean moveBy(int delta) {
        int target = focusPosition + delta;
        if (target < 0) {
            pendingPosition = -1;
            return false;
        }
        if (target >= getItemCount()) return true;
        int old = focusPosition;
        focusPosition = target;
        pendingPosition = target;
        notifyItemChanged(old);
        notifyItemChanged(target);
        if (recyclerView != null) recyclerView.scrollToPosition(target);
        return true;
    }
}
