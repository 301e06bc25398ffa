/*
 * These Robolectric tests check the VOD channel detail page in landscape. setUp syncs an account,
 * builds the Spark activity, selects the second main tab and settles, so the VodFragment has its
 * first-level groups. open clicks a group by name, waits for its channel grid and clicks a cell;
 * the ChannelFragment that then fills vod_detail_container is what the tests use. The tests press
 * the detail's buttons and check the activity's shared view model and player. channelRecyclerView
 * and favoriteHint are static fields of VodFragment and are read through the class.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;

import testing.Accounts;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class VodDetailTest {
    private Spark spark;
    private VodFragment vod;

    @Before
    public void setUp() throws Exception {
        Accounts.sync();
        spark = Robolectric.buildActivity(Spark.class).setup().get();
        MainFragment main = (MainFragment) spark.getSupportFragmentManager().findFragmentById(R.id.main_container);
        main.tabLayout.selectTab(main.tabLayout.getTabAt(1));
        vod = (VodFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        Loopers.settle();
    }

    /** Opens a group by its first-level name and the detail page of its channel at {@code position}. */
    private ChannelFragment open(String group, int position) {
        // This is a linear search by name. A name that is not in the list runs past its end and
        // throws IndexOutOfBoundsException.
        int l1 = 0;
        while (!vod.groupL1Adapter.groups.get(l1).name.equals(group)) l1++;
        // The row is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out.
        vod.groupL1RecyclerView.scrollToPosition(l1);
        Loopers.settle();
        vod.groupL1RecyclerView.findViewHolderForAdapterPosition(l1).itemView.performClick();
        // The wait holds until the grid has more than position items, so the cell exists. For
        // example, position 2 needs at least 3 channels.
        Loopers.waitFor(() -> vod.channelAdapter != null && vod.channelAdapter.getItemCount() > position);
        Loopers.settle();
        VodFragment.channelRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Loopers.settle();
        return (ChannelFragment) vod.getChildFragmentManager().findFragmentById(R.id.vod_detail_container);
    }

    /**
     * This is the URI of the item the activity's player holds, compared against a source address
     * in the tests.
     */
    private String playing() {
        return spark.playerController.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void theDetailPageShowsTheChannelAndPlaysItsOneSource() {
        ChannelFragment detail = open("Movies", 2);
        assertEquals("Movie 3", detail.binding.vodDetailName.getText().toString());
        assertEquals(2, vod.channelAdapter.selectedPosition);
        assertEquals("Movie 3: 1 part.", detail.binding.vodDescription.getText().toString());
        // The play click makes this channel current in the activity's view model and gives the
        // player the address of source 0.
        detail.binding.vodPlay.performClick();
        ChannelBean movie = detail.channel;
        assertEquals(movie.getChid(), spark.viewModel.currentChannel.getValue().getChid());
        assertEquals(movie.getSources().get(0).address, playing());
    }

    @Test
    public void theFavouritesGroupShowsItsIcon() {
        // Key -5 is the favourites group in the group bar. The later tests pass the same id to
        // loadChannelList to list the favourites.
        int row = vod.channelGroupAdapter.groupKeys.indexOf(-5);
        app.list.GroupViewHolder favourites = (app.list.GroupViewHolder) vod.groupRecyclerView.findViewHolderForAdapterPosition(row);
        assertEquals(View.VISIBLE, favourites.typeIcon.getVisibility());
        assertEquals(R.mipmap.group_type_favorite, org.robolectric.Shadows.shadowOf(favourites.typeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theStarTogglesTheFavouriteAndTheFavouritesGridFollows() {
        ChannelFragment detail = open("Movies", 0);
        // The star click marks the channel as a favourite and shows a toast with the channel name
        // followed by the favorited string.
        detail.binding.addToFavoritesButton.performClick();
        assertTrue(detail.isFavorite);
        assertEquals("Movie 1 " + spark.getString(R.string.favorited), ShadowToast.getTextOfLatestToast());

        // After the detail is closed, loading group -5 lists the favourites, which now hold only
        // Movie 1.
        vod.closeDetail();
        vod.loadChannelList(-5, null);
        Loopers.settle();
        assertEquals(1, vod.channelAdapter.getItemCount());
        VodFragment.channelRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Loopers.settle();
        detail = (ChannelFragment) vod.getChildFragmentManager().findFragmentById(R.id.vod_detail_container);
        assertTrue(detail.isFavorite);
        // Removing the star from inside the favourites list takes the cell out of the grid. The
        // grid is left empty and the hint shows.
        detail.binding.addToFavoritesButton.performClick();
        assertFalse(detail.isFavorite);
        assertEquals(0, vod.channelAdapter.getItemCount());
        assertEquals(View.VISIBLE, VodFragment.favoriteHint.getVisibility());
    }

    @Test
    public void severalSourcesPlayTheSelectedOrFirstEpisodeAndAnEpisodeClickPlaysIt() {
        ChannelFragment detail = open("Docs", 0);
        // With no selected episode, the play click falls back to the first episode, EP1.
        spark.viewModel.setSelectedEpisode(null);
        detail.binding.vodPlay.performClick();
        assertEquals("an unknown selection falls back to the first", "EP1", spark.viewModel.selectedEpisode.subTitle);
        RecyclerView episodes = detail.binding.getRoot().findViewById(R.id.episode_list);
        Loopers.settle();
        // The episode list was settled just before, so its holders exist. Picking position 2
        // selects EP3 and plays source 2, which shows that episodes line up with sources by index.
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("EP3", spark.viewModel.selectedEpisode.subTitle);
        assertEquals(detail.channel.getSources().get(2).address, playing());
    }

    @Test
    public void aSeasonsEpisodeSetsTheSeasonAndItsEpisodeList() {
        ChannelFragment detail = open("Series", 0);
        assertEquals(View.VISIBLE, detail.binding.vodSeasonLayout.getVisibility());
        assertEquals(2, detail.binding.tabLayout.getTabCount());
        // The page changes without a smooth scroll. Child 0 of the ViewPager is its inner
        // RecyclerView, and that list's holder at position 1 is the second season's episode list.
        // Clicking its first entry sets season index 1, its three episodes, and EP4 as the
        // selected episode.
        detail.binding.viewPager.setCurrentItem(1, false);
        Loopers.settle();
        RecyclerView page = (RecyclerView) ((RecyclerView) detail.binding.viewPager.getChildAt(0))
                .findViewHolderForAdapterPosition(1).itemView;
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, spark.viewModel.selectedSeason);
        assertEquals(3, spark.viewModel.vodEpisodeList.size());
        assertEquals("EP4", spark.viewModel.selectedEpisode.subTitle);
    }

    @Test
    public void withoutASourceItSaysSoAndDownloadAndBackDoWhatTheySay() {
        ChannelFragment detail = open("Movies", 1);
        // The source list of the channel object shown on the page is emptied in place. The play
        // click then finds nothing and shows the no_source toast.
        detail.channel.getSources().clear();
        detail.binding.vodPlay.performClick();
        assertEquals(spark.getString(R.string.no_source), ShadowToast.getTextOfLatestToast());
        detail.binding.downloadButton.performClick();
        assertEquals(spark.getString(R.string.vod_download_unavailable), ShadowToast.getTextOfLatestToast());
        // The back image removes the detail fragment and hands focus back to the channel grid.
        detail.binding.backImage.performClick();
        assertNull(vod.getChildFragmentManager().findFragmentById(R.id.vod_detail_container));
        assertTrue(VodFragment.channelRecyclerView.hasFocus());
    }
}
