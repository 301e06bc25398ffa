package org.welbenix.android.utils;

import androidx.recyclerview.widget.RecyclerView;

import app.home.VodFragment;

/** The channel grid's scrolling: loads the next page near the end, and settles the focus once scrolling stops. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final VodFragment fragment;

    public ScrollListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        VodFragment.onGridScrolled(fragment, recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) VodFragment.onGridStopped(fragment, recyclerView);
    }
}
