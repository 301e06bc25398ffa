package org.welbenix.android;

import com.nexdev.fluap2p.R;

/** The attribute sets the app's views read. */
public final class Styleables {
    /** [0] corner radius (float, px), [1] leg half-width (dimension), [2] padding (dimension). */
    public static final int[] BUBBLE_RELATIVE_LAYOUT = R.styleable.BubbleRelativeLayout;

    private Styleables() {}
}
