package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that can show a progress. */
public class MyProcessRelativeLayout extends RelativeLayout {
    public MyProcessRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
