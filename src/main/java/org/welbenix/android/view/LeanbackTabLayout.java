/*
 * A TabLayout subclass that only forwards the inflation constructor and adds no behaviour.
 */
package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The VOD detail page's season tabs. */
public class LeanbackTabLayout extends TabLayout {
    public LeanbackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
