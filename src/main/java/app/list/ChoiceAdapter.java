package app.list;

import androidx.recyclerview.widget.RecyclerView;

/** A list with one selected row; a click moves the selection. */
public abstract class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView recyclerView;
    public int selectedPosition = 0;
    public int clickedPosition = -1;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
