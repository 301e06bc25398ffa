/*
 * A RecyclerView subclass that only forwards the inflation constructor, so it behaves as its
 * parent does.
 */
package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The line-up page's player lists. */
public class TouchInterceptRecyclerView extends RecyclerView {
    public TouchInterceptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
