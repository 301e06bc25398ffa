/*
 * A Runnable that does one of two jobs on a home fragment, chosen by its id: id 0 paints the
 * banner title with a left-to-right two-color gradient once the title has a size, and any other id
 * gives focus to the first row of the content list.
 */
package app.home;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceUtils;
import com.nexdev.fluap2p.R;

import org.welbenix.android.SpkApplication;

public final class BannerRunnable implements Runnable {
    public final int internalID;
    public final HomeFragment fragment;

    public BannerRunnable(HomeFragment fragment, int id) {
        this.internalID = id;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (internalID) {
            case 0:
                // Apply gradient to banner title
                TextView title = fragment.bannerTitle;
                if (title != null) {
                    int width = title.getWidth();
                    int height = title.getHeight();
                    // A zero width or height means the title has not been laid out yet. The
                    // gradient is sized from the width, so in that case nothing is done, not even
                    // making the title visible.
                    if (width != 0 && height != 0) {
                        title.setVisibility(View.VISIBLE);
                        int startColor = ResourceUtils.getColor(SpkApplication.instance.getApplicationContext(), R.color.home_banner_title_text_start);
                        int endColor = ResourceUtils.getColor(SpkApplication.instance.getApplicationContext(), R.color.home_banner_title_text_end);
                        // The gradient spans x 0 to the title's width, so on a 300 px title pixel
                        // 150 gets an even mix of the two colors, and CLAMP repeats the end colors
                        // beyond that span.
                        LinearGradient gradient = new LinearGradient(0f, 0f, width, 0f,
                                new int[]{startColor, endColor},
                                new float[]{0f, 1f},
                                Shader.TileMode.CLAMP);
                        title.getPaint().setShader(gradient);
                        // Setting a shader on the paint does not redraw the view by itself, so
                        // invalidate is needed for the gradient to appear.
                        title.invalidate();
                    }
                }
                break;
            default:
                // Focus the first item of the list
                View first = fragment.contentList.getLayoutManager().findViewByPosition(0);
                // findViewByPosition gives null when row 0 is not laid out, for example in an
                // empty or scrolled list.
                if (first != null) {
                    first.requestFocus();
                }
                break;
        }
    }
}
