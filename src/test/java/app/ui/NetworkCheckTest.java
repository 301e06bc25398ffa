/*
 * Tests ConnectFragment in a plain FragmentActivity, rebuilt before each test. The check button
 * opens a CheckNetworkDialog and hides itself, and a second press replaces the open dialog.
 * Dismissing the dialog brings the button back. NetworkStatusListener marks the network bad, which
 * changes the next dialog's message. LayoutChangeListener decides whether the keyboard is shown
 * from how much of the root the visible frame leaves out.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nexdev.fluap2p.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dialog.CheckNetworkDialog;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
    private FragmentActivity activity;
    private ConnectFragment connect;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        connect = new ConnectFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, connect).commitNow();
    }

    @Test
    public void theCheckButtonReplacesAnOpenDialogAndItsDismissShowsTheButtonAgain() {
        // The first press shows the dialog, hides the button with INVISIBLE and passes the
        // good-status message, since networkBad is not set.
        connect.checkNetworkButton.performClick();
        Loopers.settle();
        CheckNetworkDialog first = connect.networkDialog;
        assertTrue(first.getDialog().isShowing());
        assertEquals(View.INVISIBLE, connect.checkNetworkButton.getVisibility());
        assertEquals(activity.getString(R.string.network_status_good), first.requireArguments().getString(CheckNetworkDialog.KEY_MESSAGE));

        // Pressing again while a dialog is open puts up a new instance and removes the old one.
        connect.checkNetworkButton.performClick();
        Loopers.settle();
        assertNotSame(first, connect.networkDialog);
        assertFalse(first.isAdded());

        // Dismissing makes the button visible again and clears networkDialog to null.
        connect.networkDialog.dismiss();
        Loopers.settle();
        assertEquals(View.VISIBLE, connect.checkNetworkButton.getVisibility());
        assertNull(connect.networkDialog);
    }

    @Test
    public void noNetworkMarksTheNetworkBadAndTheNextDialogSaysSo() {
        // Sets networkBad, shows the given text, drops the level bar to 0 and makes the next
        // dialog use the not-good message.
        new NetworkStatusListener(connect).showNoNetwork("down");
        assertTrue(connect.networkBad);
        assertEquals("down", connect.messageText.getText().toString());
        assertEquals(0, connect.networkLevelView.level);
        connect.checkNetworkButton.performClick();
        Loopers.settle();
        assertEquals(activity.getString(R.string.network_status_not_good),
                connect.networkDialog.requireArguments().getString(CheckNetworkDialog.KEY_MESSAGE));
    }

    @Test
    public void theKeyboardCountsAsShownPastFifteenPercentOfTheScreen() {
        // 10% covered is 100 of 1000 px, which is not past the 15% (150 px) threshold, so the
        // keyboard counts as hidden.
        connect.rootLayout = rootCovered(activity, 10);
        new LayoutChangeListener(0, connect).onLayoutChange(connect.rootLayout, 0, 0, 0, 0, 0, 0, 0, 0);
        assertFalse(connect.keyboardShown);
        // 20% covered is 200 px, which is past 150 px, so the keyboard counts as shown.
        connect.rootLayout = rootCovered(activity, 20);
        new LayoutChangeListener(0, connect).onLayoutChange(connect.rootLayout, 0, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(connect.keyboardShown);
    }

    /** A 1000 px high root whose bottom {@code percent} is covered. */
    private static View rootCovered(Context context, int percent) {
        // A bare View stands in for the fragment's root so the listener's measurements are fixed.
        return new View(context) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                // The visible frame ends percent*10 px above the bottom, for example 800 for 20%.
                outRect.set(0, 0, 1000, 1000 - percent * 10);
            }

            @Override
            public View getRootView() {
                // Returning itself keeps the listener measuring this view, which has no parent.
                return this;
            }

            {
                // Gives the view a 1000 px height without attaching it to a window.
                layout(0, 0, 1000, 1000);
            }
        };
    }
}
