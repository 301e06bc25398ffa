package app.list;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a horizontal strip inside a list from handing its drags to the list around it. */
public final class RecyclerTouchBlocker implements RecyclerView.OnItemTouchListener {
    public final Context context;

    public RecyclerTouchBlocker(Context context) {
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) rv.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
