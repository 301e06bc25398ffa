// Stand-in for an R8 outline of core's ViewCompat (the unhandled-key listeners' loop), a class with no API.
package android.support.v4.media;

import java.util.ArrayList;

public class a_2 {
    public static RuntimeException n(int last, ArrayList<?> listeners) {
        return new UnsupportedOperationException("unhandled key listener " + last + " of " + listeners.size());
    }
}
