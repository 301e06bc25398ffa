// Stand-in, under its R8 name, for material's internal tooltip drawable state that a merged library layout listener
// (LayoutChangeListener's default kind) writes: where its anchor is on screen and the visible display frame.
package u9;

import android.graphics.Rect;

public class a_2 {
    public int I;
    public final Rect C = new Rect();
}
