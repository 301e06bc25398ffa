/*
 * Converts dp to pixels by the display density, rounded: 10 dp at density 1.5 gives 15 px.
 */
package display;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
