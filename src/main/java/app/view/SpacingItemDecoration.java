package app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the items of a list: left, top, right and bottom offsets, and whether the first item gets them too. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final boolean includeFirst;

    public SpacingItemDecoration(int left, int top, int right, int bottom, boolean includeFirst) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeFirst = includeFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!includeFirst && parent.getChildAdapterPosition(view) == 0) return;
        outRect.set(left, top, right, bottom);
    }
}
