/*
 * These Robolectric tests check the VOD page: the first-level menu, the group bar, the paged
 * channel grid, locked groups, favourites, the search keyboard and D-pad movement. setUp syncs an
 * account, resets the static Spark.groupsUnlocked, builds the activity and opens the second main
 * tab. openL1 clicks a first-level group as a user would. grid returns the current
 * ChannelListAdapter, which is null until a group's list has loaded.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.GroupBeanModel;
import org.welbenix.android.beans.GroupL1;
import org.welbenix.android.view.CircularProgressBar;

import app.core.GroupCache;
import app.list.ChannelListAdapter;
import testing.Accounts;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class VodPageTest {
    private Spark spark;
    private VodFragment vod;

    @Before
    public void setUp() throws Exception {
        Accounts.sync();
        // Static fields outlive a single test. Resetting this one keeps an unlock made in one test
        // from skipping the question in aLockedGroupAsksThenOpens.
        Spark.groupsUnlocked = false;
        spark = Robolectric.buildActivity(Spark.class).setup().get();
        MainFragment main = (MainFragment) spark.getSupportFragmentManager().findFragmentById(R.id.main_container);
        main.tabLayout.selectTab(main.tabLayout.getTabAt(1));
        vod = (VodFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        Loopers.settle();
    }

    /** Makes the first-level group named {@code name} current, as a click on it does. */
    private void openL1(String name) {
        int position = 0;
        while (!vod.groupL1Adapter.groups.get(position).name.equals(name)) position++;
        RecyclerView list = vod.groupL1RecyclerView;
        list.scrollToPosition(position);
        Loopers.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Loopers.settle();
    }

    private ChannelListAdapter grid() {
        return vod.channelAdapter;
    }

    /**
     * The view is focused first and then gets a full down and up, so handlers that act on release
     * also run. Only the down event's result is returned.
     */
    private boolean key(View view, int keyCode) {
        view.requestFocus();
        boolean down = view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return down;
    }

    @Test
    public void thePageOpensWithTheFirstLevelMenuAndTheRecommendGroups() {
        assertEquals("Recommend", vod.groupL1Adapter.groups.get(0).name);
        assertEquals(5, vod.groupL1Adapter.getItemCount());
        // The Recommend menu opens with three groups in this key order, and -5 is the favourites
        // group.
        assertEquals(java.util.Arrays.asList(-20, -10, -5), vod.channelGroupAdapter.groupKeys);
    }

    @Test
    public void aGroupsFirstPageThenTheNextOnScrollingThenFromTheCache() {
        openL1("Movies");
        Loopers.waitFor(() -> grid() != null && grid().getItemCount() >= 12);
        assertEquals("Movie 1", ((ChannelBean) grid().items.get(0)).getName().getInit());
        // Pages arrive twelve at a time: 12 items first, then 24 once the first page's last row is
        // on screen. Scrolling to the end then brings 30, and that short last page ends the
        // paging.
        Loopers.waitFor(() -> !vod.loadingMore && grid().getItemCount() == 24);
        assertEquals("the next page comes while the last row shows", "Movie 13", ((ChannelBean) grid().items.get(12)).getName().getInit());
        assertEquals(View.GONE, vod.loadingProgress.getVisibility());

        // Scrolling to index 23 brings the last row into view, which asks for the third page.
        VodFragment.channelRecyclerView.scrollToPosition(23);
        Loopers.waitFor(() -> grid().getItemCount() == 30);
        assertFalse("the last page has come", vod.hasMore);
        // The scroll handler is called directly with a dy of 10. Once hasMore is false, it must
        // not start another load.
        VodFragment.onGridScrolled(vod, VodFragment.channelRecyclerView, 0, 10);
        assertFalse(vod.loadingMore);

        // Switching to favourites and back to group 101 shows all 30 items at once, with no wait,
        // because the list comes from the cache.
        vod.loadChannelList(-5, null);
        vod.loadChannelList(101, null);
        assertEquals("from the cache, at once", 30, grid().getItemCount());
    }

    @Test
    public void aLockedGroupAsksThenOpens() {
        openL1("Adults");
        // The Adults menu's group is locked. Focusing it asks before loading, so no adapter exists
        // yet.
        assertNull("focusing a locked group loads nothing", grid());
        RecyclerView bar = vod.groupRecyclerView;
        // Clicking the locked group shows a confirm dialog. OK sets the static flag, and the group
        // then loads four channels.
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_ok).performClick();
        assertTrue(Spark.groupsUnlocked);
        Loopers.waitFor(() -> grid() != null && grid().getItemCount() == 4);
    }

    @Test
    public void longPressAddsAndRemovesAFavouriteAndTheEmptyFavouritesShowTheHint() {
        openL1("Movies");
        Loopers.waitFor(() -> grid() != null && grid().getItemCount() >= 12);
        RecyclerView cells = VodFragment.channelRecyclerView;
        // A long press toggles the favourite. This first one adds Movie 1 to the repository and
        // shows a toast.
        cells.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("Movie 1 " + spark.getString(R.string.favorited), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Spark.favoriteRepository.getFavorites().size());

        // The favourites grid is built from the repository straight away, so it holds one item
        // without any settling.
        vod.loadChannelList(-5, null);
        assertEquals(1, grid().getItemCount());
        Loopers.settle();
        // A second long press on the same channel, inside favourites, removes it. The empty
        // favourites then hide the grid and show the hint.
        cells.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(0, Spark.favoriteRepository.getFavorites().size());
        Loopers.settle();
        assertEquals(View.VISIBLE, VodFragment.favoriteHint.getVisibility());
        assertEquals(View.GONE, cells.getVisibility());
    }

    @Test
    public void typingFiltersTheChannelsAndTheKeysEditTheSearch() {
        openL1("Movies");
        Loopers.waitFor(() -> grid() != null && !vod.loadingMore && grid().getItemCount() == 24);
        vod.searchButton.performClick();
        assertEquals(View.VISIBLE, vod.keyboardLayout.getVisibility());
        // setText alone triggers the filter. The match ignores case, since "movie 1" finds names
        // that begin with "Movie".
        vod.searchEditText.setText("movie 1");
        Loopers.settle();
        assertEquals("Movie 1, 10 to 19", 11, grid().getItemCount());
        RecyclerView cells = VodFragment.channelRecyclerView;
        // While the keyboard shows, the results sit to its right and the keyboard sits below the
        // group bar.
        assertTrue("the results beside the keyboard", cells.getLeft() >= vod.keyboardLayout.getRight());
        assertTrue("the typed text below the group bar", vod.keyboardLayout.getTop() >= vod.groupRecyclerView.getBottom());
        // Backspace drops one character, so "movie 1" becomes "movie ". Delete then clears the
        // field, and all 24 loaded channels come back.
        vod.backspaceButton.performClick();
        assertEquals("movie ", vod.searchEditText.getText().toString());
        vod.deleteButton.performClick();
        Loopers.settle();
        assertEquals(24, grid().getItemCount());
        // Back on the search field hides the keyboard. After settling, the grid is aligned with
        // the group bar again.
        key(vod.searchEditText, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, vod.keyboardLayout.getVisibility());
        Loopers.settle();
        assertEquals("the grid back in its place", vod.groupRecyclerView.getLeft(), cells.getLeft());
    }

    @Test
    public void aGroupWithoutPagesOpensWithoutAList() {
        ((GroupBeanModel) GroupCache.groupBeans.get(3)).items.clear();
        // Entry 3 of the shared GroupCache.groupBeans is emptied first. Docs then becomes current
        // as group 104 without any pages, so no adapter is created.
        openL1("Docs");
        assertEquals(104, vod.currentGroupId);
        assertNull(grid());
    }

    @Test
    public void theLoadingSpinnerStopsWhenTakenFromItsWindowAndSpinsAgainWhenBack() {
        // The spinner is made visible first, so its animator would be running. Taking it out of
        // its window stops the animator, and adding it back starts it again.
        CircularProgressBar spinner = vod.loadingProgress;
        spinner.setVisibility(View.VISIBLE);
        ViewGroup parent = (ViewGroup) spinner.getParent();
        parent.removeView(spinner);
        assertFalse(spinner.animator.isStarted());
        parent.addView(spinner);
        assertTrue(spinner.animator.isStarted());
    }

    @Test
    public void theDpadMovesInTheGridAndLeavesItAtItsLeftEdge() {
        openL1("Movies");
        Loopers.waitFor(() -> grid() != null && grid().getItemCount() >= 12);
        RecyclerView cells = VodFragment.channelRecyclerView;
        // From cell 0, right gives 1 and down gives 7, so a row holds six cells. Two up presses
        // stay at 1 on the top row. Left gives 0, and a second left leaves the grid for the group
        // bar.
        key(cells, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, grid().selectedPosition);
        key(cells, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(7, grid().selectedPosition);
        key(cells, KeyEvent.KEYCODE_DPAD_UP);
        key(cells, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("the top row stays", 1, grid().selectedPosition);
        key(cells, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, grid().selectedPosition);
        key(cells, KeyEvent.KEYCODE_DPAD_LEFT);
        Loopers.settle();
        assertTrue("left of the first column goes to the group bar", vod.groupRecyclerView.hasFocus());
    }
}
