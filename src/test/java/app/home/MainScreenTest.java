/*
 * These Robolectric tests check the main screen of the Spark activity at a landscape 960x540 dp
 * size. setUp syncs an account before it builds the activity, so main_container holds the
 * MainFragment. Each test then works on that fragment's tab layout, its child pages in main_pages,
 * and its dialogs and popups, and checks their fields directly. Many steps drain the main looper
 * through Loopers.settle or Loopers.waitFor, so that posted work has run before the asserts read
 * the views.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nexdev.fluap2p.R;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.Spark;

import app.list.BannerHolder;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land")
public class MainScreenTest {
    private Spark spark;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        testing.Accounts.sync(); // a synced account: the start-up's sync is not due, the main screen shows behind the check
        // setup() takes the activity through create, start and resume, so the fragments are
        // attached and their views exist when main is looked up on the next line.
        spark = Robolectric.buildActivity(Spark.class).setup().get();
        main = (MainFragment) spark.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * The tab's view is focused before the key is sent, because focus alone selects a tab, as the
     * first test shows. The return value tells whether that view consumed the key: true means the
     * key was swallowed, false means normal focus search gets it.
     */
    private boolean key(int tab, int keyCode, int action) {
        View tabView = main.tabLayout.getTabAt(tab).view;
        tabView.requestFocus();
        return tabView.dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    @Test
    public void sparkShowsTheMainScreenWhoseTabsTheDpadMovesAlong() {
        assertSame(spark.getApplication(), org.welbenix.android.SpkApplication.instance);
        assertEquals(5, main.tabLayout.getTabCount());
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.main_pages) instanceof HomeFragment);
        // Tab 0 has nothing to its left, so the press is consumed and focus cannot leave the tab
        // row on that side.
        assertTrue("left is swallowed on the first tab", key(0, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN));
        // Focusing tab 2 selects it, and its left press is not consumed, so focus search moves
        // along the row. The page that ends up showing is then a VodFragment2.
        assertFalse("a focused tab is the selected one", key(2, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN));
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.main_pages) instanceof VodFragment2);
        // selectTab bypasses key handling entirely and jumps to the last of the five tabs.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(4));
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.main_pages) instanceof SettingsFragment);
        assertTrue("right is swallowed on the last tab", key(4, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN));
        // Down is not consumed, so focus can move from the tab row into the page below.
        assertFalse("down is left to the page", key(4, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_DOWN));
        // The result of the up press is not checked. Only where focus lands matters: the search
        // field above the tabs.
        key(4, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN);
        assertTrue(main.searchField.isFocused());
    }

    @Test
    public void backOnReleaseGoesHomeThenLeaves() {
        main.tabLayout.selectTab(main.tabLayout.getTabAt(4));
        // A back press does nothing on ACTION_DOWN. On ACTION_UP it first returns a non-home tab
        // to tab 0, and a second release on tab 0 finishes the activity.
        key(4, KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN);
        assertEquals("not on the press", 4, main.tabState.selectedTab);
        key(4, KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_UP);
        assertEquals(0, main.tabState.selectedTab);
        key(0, KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_UP);
        assertTrue(spark.isFinishing());
    }

    @Test
    public void theHomeBannerShowsTheServersEventsAndAClickSelectsOne() {
        HomeFragment home = (HomeFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        // waitFor runs the looper until the home page holds three events. The first event's title
        // is then the banner title.
        Loopers.waitFor(() -> home.events.size() == 3);
        assertEquals("Championship final tonight", home.bannerTitle.getText().toString());
        int[] icons = new int[3];
        for (int i = 0; i < 3; i++) {
            // Holders are created and bound one by one through the banner adapter, not by
            // scrolling the banner, so each position's bind result can be read in turn.
            BannerHolder holder = home.bannerAdapter.onCreateHolder((Banner) home.banner, 0);
            home.bannerAdapter.onBindView(holder, home.events.get(i), i, 3);
            // This records the resource the icon drawable was created from, or 0 when the icon is
            // hidden. The asserts at the end expect play for event 0, list for event 1 and no icon
            // for event 2.
            icons[i] = holder.icon.getVisibility() == View.VISIBLE ? shadowOf(holder.icon.getDrawable()).getCreatedFromResId() : 0;
            if (i == 1) {
                // currentIndex is set before the click because the click acts on the current
                // event, as the title check that follows shows.
                home.currentIndex = 1;
                holder.image.performClick();
                assertEquals("New series this week", home.bannerTitle.getText().toString());
            }
        }
        // The click on event 1 switched main_pages to a VodFragment. That fragment loads the
        // event's channel list, and the wait holds until eight channels are in its adapter.
        VodFragment vod = (VodFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        Loopers.waitFor(() -> vod.channelAdapter != null && vod.channelAdapter.getItemCount() == 8);
        assertEquals("the event's list", 102, vod.currentGroupId);
        assertEquals(R.mipmap.home_vod_play_3x, icons[0]);
        assertEquals(R.mipmap.home_vod_list_3x, icons[1]);
        assertEquals(0, icons[2]);
    }

    @Test
    public void theBannerTitleGetsItsGradientOnceItHasASize() {
        HomeFragment home = (HomeFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        Loopers.waitFor(() -> home.events.size() == 3);
        TextView title = home.bannerTitle;
        // The shader is cleared first, so the check below proves that the runnable set the
        // gradient, not an earlier layout pass.
        title.getPaint().setShader(null);
        // A BannerRunnable with 0 applies the gradient once the title has a width. A
        // BannerRunnable with 1 moves focus to the first item of the content list.
        new BannerRunnable(home, 0).run();
        assertTrue(title.getWidth() > 0);
        assertTrue(title.getPaint().getShader() instanceof android.graphics.LinearGradient);
        new BannerRunnable(home, 1).run();
        assertTrue(home.contentList.getLayoutManager().findViewByPosition(0).isFocused());
    }

    @Test
    public void theMainScreensCheckButtonOpensTheNetworkDialog() {
        main.checkNetworkButton.performClick();
        // settle lets the dialog fragment's transaction run, so its Dialog exists and is showing.
        Loopers.settle();
        assertTrue(main.networkDialog.getDialog().isShowing());
        assertEquals(spark.getString(R.string.network_status_good),
                main.networkDialog.requireArguments().getString(dialog.CheckNetworkDialog.KEY_MESSAGE));
        // After the dialog is dismissed, the main fragment sets its networkDialog field back to
        // null. The null check shows that the dismiss path ran.
        main.networkDialog.dismiss();
        Loopers.settle();
        assertEquals(null, main.networkDialog);
    }

    @Test
    public void theSettingsRowOpensTheDeviceSettings() {
        main.tabLayout.selectTab(main.tabLayout.getTabAt(4));
        main.getChildFragmentManager().findFragmentById(R.id.main_pages).requireView()
                .findViewById(R.id.settings_device).performClick();
        // Robolectric records the intent passed to startActivity instead of launching anything, so
        // the intent's action can be read here.
        Intent started = shadowOf(spark).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());
    }

    @Test
    public void showMessageShowsThePopupAtTheTopRight() {
        // showMessage is static, yet the popup ends up in this activity's messagePopup, anchored
        // to main_container.
        Spark.showMessage(-1, "hello");
        Loopers.settle();
        android.widget.PopupWindow popup = spark.messagePopup.popup;
        assertTrue(popup.isShowing());
        assertEquals("hello", ((TextView) popup.getContentView().findViewById(R.id.message_body)).getText().toString());
        // The width is 530/1920 of the screen width, computed by multiplying first and then
        // dividing as integers. For example, a screen width of 960 gives 530*960/1920 = 265.
        assertEquals(530 * org.welbenix.android.AppInfo.screenWidth / 1920, popup.getWidth());
        assertSame(spark.messagePopup.anchor, spark.findViewById(R.id.main_container));
        // A second message dismisses the popup that is showing and replaces it. So the old
        // reference is expected to be closed, while the field's current popup is showing.
        Spark.showMessage(-1, "again");
        Loopers.settle();
        assertFalse("the new message replaces the shown one", popup.isShowing());
        assertTrue(spark.messagePopup.popup.isShowing());
        // Moving the main looper's clock on by five seconds lets the popup's timed dismissal run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertFalse(spark.messagePopup.popup.isShowing());
    }

    @Test
    public void theSearchFieldOpensTheVodSearchWhoseKeysType() {
        main.searchField.requestFocus();
        // A full press, down then up, of the centre key on the search field opens the search on
        // the VOD page, with its on-screen keyboard.
        main.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        main.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        VodFragment vod = (VodFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        assertEquals(View.VISIBLE, vod.keyboardView.getVisibility());
        assertTrue(vod.searchEditText.isFocused());
        // Keys are found by their tag. The sequence m, o, space, backspace, 1 types "mo ", removes
        // the space, then adds 1, which gives "mo1".
        for (String k : new String[] {"m", "o", " ", "\b", "1"}) vod.keyboardView.findViewWithTag(k).performClick();
        assertEquals("mo1", vod.searchEditText.getText().toString());
        Loopers.settle();
        View key = vod.keyboardView.findViewWithTag("c");
        assertSame("the D-pad moves down a row", vod.keyboardView.findViewWithTag("m"), key.focusSearch(View.FOCUS_DOWN));
        key.requestFocus();
        // A back press sent to the keyboard hides the whole keyboard layout, not just the key that
        // had focus.
        vod.keyboardView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("back closes it", View.GONE, vod.keyboardLayout.getVisibility());
    }

    @Test
    public void messages10ShowOneExpiryPageThatKeepsTheFocus() {
        // Two messages with what 10 are queued before either is handled. Only one
        // ServiceExpireFragment may result.
        Spark.mainHandler.sendEmptyMessage(10);
        Spark.mainHandler.sendEmptyMessage(10);
        Loopers.settle();
        java.util.List<Object> pages = spark.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.ui.ServiceExpireFragment).collect(java.util.stream.Collectors.toList());
        assertEquals(1, pages.size());
        app.ui.ServiceExpireFragment page = (app.ui.ServiceExpireFragment) pages.get(0);
        assertTrue(page.renewButton.isFocused());
        for (int direction : new int[] {View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT}) {
            // The loop climbs from each focus-search result through its parents until a parent is
            // no longer a View. None of them may be the main fragment's root, so the D-pad cannot
            // move focus out to the main screen.
            for (Object v = page.renewButton.focusSearch(direction); v instanceof View; v = ((View) v).getParent()) {
                assertFalse("the D-pad stays on the page", v == main.requireView());
            }
        }
        // While the expiry page is up, the main screen's tab refuses focus.
        assertFalse(main.tabLayout.getTabAt(0).view.requestFocus());
    }
}
