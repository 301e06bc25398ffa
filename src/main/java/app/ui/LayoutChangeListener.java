/*
 * Runs one of several layout reactions chosen by kind, with target cast to the type that reaction
 * needs. The reactions are keyboard detection for ConnectFragment, drop-down alignment for a
 * SearchView, and badge placement on a navigation bar item. Any other kind records the view's
 * screen position and visible frame into a u9.a_2 target. Each call recomputes from the current
 * layout, so nothing carries over between calls.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ViewUtils;

import com.nexdev.fluap2p.R;

/**
 * Consolidated layout change listeners.
 * Handles layout changes for various views throughout the app.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Values 0 to 2 select a case, and any other value takes the default branch.
     */
    public final int kind;

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object obj = target;
        switch (kind) {
            default:
                u9.a_2 layoutTarget = (u9.a_2) obj;
                layoutTarget.getClass();
                int[] location = new int[2];
                // Only the x coordinate on screen is kept, in I, while C receives the window's
                // visible frame.
                v.getLocationOnScreen(location);
                layoutTarget.I = location[0];
                v.getWindowVisibleDisplayFrame(layoutTarget.C);
                return;
            case 0:
                ConnectFragment fragment = (ConnectFragment) obj;
                Rect rect = new Rect();
                fragment.rootLayout.getWindowVisibleDisplayFrame(rect);
                // For example, a root view height of 2000 with a visible frame bottom of 1400
                // leaves 600 hidden, which is above 300, so keyboardShown becomes true. A bottom
                // of 1800 leaves 200 and sets it false.
                int height = fragment.rootLayout.getRootView().getHeight();
                // The keyboard counts as shown when it covers more than 15% of the root view
                if (height - rect.bottom > height * 0.15) {
                    fragment.keyboardShown = true;
                } else {
                    fragment.keyboardShown = false;
                }
                return;
            case 1:
                SearchView searchView = (SearchView) obj;
                View view = searchView.findViewById(R.id.search_edit_frame);
                // A width of 1 or less means the edit frame is not laid out yet, so the drop-down
                // is left alone.
                if (view.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.findViewById(R.id.search_plate).getPaddingLeft();
                    Rect paddingRect = new Rect();
                    boolean isRtl = ViewUtils.isLayoutRtl(searchView);
                    int iconOffset = 0;
                    // When the view is iconified by default, the icon width plus its text padding
                    // is counted into both the offset and the width.
                    if (searchView.isIconfiedByDefault()) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + dimensionPixelSize;
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.findViewById(R.id.search_src_text);
                    autoCompleteTextView.getDropDownBackground().getPadding(paddingRect);
                    // In LTR, the offset is the plate's left padding minus the background's left
                    // padding and the icon offset; RTL uses only the negated background padding.
                    // For example, plate padding 8, background padding 4 and 4, no icon and frame
                    // width 400 give offset 4 and width 400+4+4-8 = 400.
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -paddingRect.left : paddingLeft - (paddingRect.left + iconOffset));
                    autoCompleteTextView.setDropDownWidth((view.getWidth() + paddingRect.left + paddingRect.right + iconOffset) - paddingLeft);
                    return;
                }
                return;
            case 2:
                com.google.android.material.navigation.NavigationBarItemView itemView = (com.google.android.material.navigation.NavigationBarItemView) obj;
                View iconView = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                // A value of 0 is View.VISIBLE, so a hidden icon leaves the badge where it was.
                if (iconView.getVisibility() == 0) {
                    com.google.android.material.badge.BadgeDrawable badge = itemView.getBadge();
                    if (badge != null) {
                        Rect bounds = new Rect();
                        iconView.getDrawingRect(bounds);
                        // The badge takes the icon's drawing rect and is positioned relative to
                        // the icon, with no custom frame.
                        badge.setBounds(bounds);
                        badge.updateBadgeCoordinates(iconView, (android.widget.FrameLayout) null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
