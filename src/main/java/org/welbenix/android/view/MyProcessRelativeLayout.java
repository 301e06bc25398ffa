package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The container of a play or download button. */
public class MyProcessRelativeLayout extends RelativeLayout {
    public MyProcessRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
