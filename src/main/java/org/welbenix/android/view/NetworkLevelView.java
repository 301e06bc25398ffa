/*
 * setNetworkLevel keeps the value in a public field and passes it to setImageLevel, which sets the
 * level of the drawable the view shows.
 */
package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the network's level (0: none). */
public class NetworkLevelView extends ImageView {
    public int level;

    public NetworkLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNetworkLevel(int level) {
        this.level = level;
        setImageLevel(level);
    }
}
