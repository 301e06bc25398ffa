/*
 * These Robolectric tests check the match screens on TV and phone: the game detail with its
 * statistics, details, line-up and ranking tabs, the coming-soon page, and the two players. setUp
 * points ServerConfig at a new StubServer. open starts any of these activities with the live game
 * serialized to JSON under GameActions.GAME. Data comes back asynchronously, so the tests wait
 * through Loopers until adapters reach the expected sizes. The ShortTitleRegistry singleton keeps
 * source and subtitle picks between tests, and the last test clears its own entries in a finally
 * block.
 */
package app.match;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nexdev.fluap2p.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.beans.match.GameData;
import org.welbenix.android.match.GameActions;
import org.welbenix.android.match.GameDetailPage;
import org.welbenix.android.match.MatchViewModel;
import org.welbenix.android.match.phone.PhoneGameDetailActivity;
import org.welbenix.android.match.phone.PhoneGamePlayActivity;
import org.welbenix.android.match.tv.GameDetailActivity;
import org.welbenix.android.match.tv.GamePlayActivity;

import app.data.ServerConfig;
import app.match.handlers.DetailsFragment;
import app.match.handlers.RankingHandler;
import app.match.handlers.StatisticsHandler;
import fragments.RankingFragment;
import fragments.StatisticsFragment;
import matchdetails.MatchDetailsFragment;
import registry.ShortTitleRegistry;
import server.StubServer;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * This is a live game with a score. The detail pages show that score text exactly as given.
     */
    private final GameData live = new GameData("live", "2-1", "2026-12-16T18:00:00Z", "g2", "Premier Cup", "Eagles", "Sharks");

    @Before
    public void setUp() throws Exception {
        ServerConfig.current = StubServer.start().url();
    }

    private <A extends FragmentActivity> A open(Class<A> page) {
        // fastjson serializes the bean into the extra, and the activities read it back from there.
        Intent intent = new Intent().putExtra(GameActions.GAME, JSON.toJSONString(live));
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The page's clock runs a second at each check, so a poll that failed is soon tried again. */
    private static void waitForThePollToStop(GameDetailPage page) {
        Loopers.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each pass first moves the clock on by one second. The wait ends only once the page
            // has no refresh job left.
            return page.getRefreshJob() == null;
        });
    }

    @Test
    public void theGameDetailShowsTheScoreAndItsRefreshStopsAtTheHiddenLiveStatus() {
        GameDetailActivity tv = open(GameDetailActivity.class);
        assertEquals("2-1", tv.binding.tvTime.getText().toString());
        // The TV page is checked first. The phone page's score is then read after its own poll has
        // stopped, so any refresh has already landed.
        waitForThePollToStop(tv);
        PhoneGameDetailActivity phone = open(PhoneGameDetailActivity.class);
        waitForThePollToStop(phone);
        assertEquals("2-1", phone.binding.tvTime.getText().toString());
    }

    @Test
    public void theStatisticsTabShowsBothTeamsMirroredAndTheLatestGames() {
        PhoneGameDetailActivity phone = open(PhoneGameDetailActivity.class);
        StatisticsFragment tab = (StatisticsFragment) phone.getSupportFragmentManager().findFragmentById(R.id.game_tab);
        // Once the three latest games are in, the team 1 record reads 2 wins, 1 draw and 0 losses.
        // Team 2's record mirrors it: 0 wins and 2 losses.
        Loopers.waitFor(() -> tab.getLatest().size() == 3);
        assertEquals("2", tab.binding.tvTeam1WinsValue.getText().toString());
        assertEquals("1", tab.binding.tvTeam1DrawsValue.getText().toString());
        assertEquals("0", tab.binding.tvTeam1LossesValue.getText().toString());
        assertEquals("team 2's wins are team 1's losses", "0", tab.binding.tvTeam2WinsValue.getText().toString());
        assertEquals("2", tab.binding.tvTeam2LossesValue.getText().toString());
    }

    @Test
    public void theLineUpStopsAtItsHiddenIncludeNames() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            // Inflating the line-up layout on its own is expected to throw NullPointerException.
            // The empty catch block is the pass.
            DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.fragment_line_up, null, false);
            fail("the goalkeeper includes are not bound");
        } catch (NullPointerException expected) {
        }
    }

    /**
     * This clicks the index-th child of game_tabs, settles, and returns whatever fragment fills
     * game_tab. Callers cast the result to the type they expect.
     */
    private static androidx.fragment.app.Fragment tab(FragmentActivity page, int index) {
        ((android.view.ViewGroup) page.findViewById(R.id.game_tabs)).getChildAt(index).performClick();
        Loopers.settle();
        return page.getSupportFragmentManager().findFragmentById(R.id.game_tab);
    }

    /**
     * The screen is a 360 dp portrait phone with native graphics, so TextView measures real text
     * and getLineCount reflects wrapping.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTabBarShowsEachTabWithItsDataAndTheLineUpStopsAtItsIncludes() {
        PhoneGameDetailActivity phone = open(PhoneGameDetailActivity.class);
        RankingFragment ranking = (RankingFragment) tab(phone, 3);
        android.view.ViewGroup tabs = phone.findViewById(R.id.game_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("each title whole on a 360 dp phone", 1, ((TextView) tabs.getChildAt(i)).getLineCount());
        }
        Loopers.waitFor(() -> ranking.getTable().getItemCount() == 6);
        assertEquals("2026", ranking.binding.tvMatchName.getText().toString());
        assertTrue(((android.view.ViewGroup) phone.findViewById(R.id.game_tabs)).getChildAt(3).isSelected());
        // On a game with a score, tab 1 shows a DetailsFragment. The wait holds until its third
        // row holds one game.
        DetailsFragment details = (DetailsFragment) tab(phone, 1);
        Loopers.waitFor(() -> details.getAdapter3().games.size() == 1);
        assertTrue(tab(phone, 0) instanceof StatisticsFragment);

        // A game with an empty score counts as upcoming. On TV, its tab 1 therefore shows the
        // coming-soon MatchDetailsFragment instead of the details.
        GameData upcoming = new GameData("upcoming", "", "2026-12-18T18:00:00Z", "g3", "Premier Cup", "Wolves", "Bears");
        GameDetailActivity tv = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra(GameActions.GAME, JSON.toJSONString(upcoming))).setup().get();
        assertTrue("a game without a score is coming soon", tab(tv, 1) instanceof MatchDetailsFragment);
        RankingHandler tvRanking = (RankingHandler) tab(tv, 3);
        Loopers.waitFor(() -> tvRanking.getTable().getItemCount() == 6);
        assertTrue(tab(tv, 0) instanceof StatisticsHandler);
        assertNotNull("an item_player binds", DataBindingUtil.inflate(LayoutInflater.from(tv), R.layout.item_player, null, false));
        try {
            tab(tv, 2);
            fail("the goalkeeper includes are not bound");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void theDetailsDealTheGamesIntoThreeRowsAndTheComingSoonMessageShows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DetailsFragment details = new DetailsFragment();
        // DetailsFragment is hosted alone in android.R.id.content of a plain activity, apart from
        // any game page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        Loopers.waitFor(() -> details.getAdapter3().games.size() == 1);
        assertEquals(1, details.getAdapter1().games.size());
        assertEquals(View.GONE, details.binding.ivRightArrow.getVisibility());
        // The lambda is built directly on the fragment and called with an empty list. This
        // exercises the dealing step on its own, without server data.
        androidx.compose.runtime.DispatchLambda deal = new androidx.compose.runtime.DispatchLambda(12, details);
        deal.invoke(Collections.emptyList());
        assertEquals(0, details.getAdapter2().games.size());

        MatchDetailsFragment soon = new MatchDetailsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, soon).commitNow();
        // The match is set on the host's activity-scoped MatchViewModel. settle then delivers the
        // change to the coming-soon fragment.
        new androidx.lifecycle.ViewModelProvider(host).get(MatchViewModel.class).setMatchBean(live);
        Loopers.settle();
        // The expected text is match_come_soon_confirm formatted with an empty string.
        assertEquals("the date patterns are hidden strings", host.getString(R.string.match_come_soon_confirm, ""),
                soon.getMessageView().getText().toString());
    }

    @Test
    public void theGameStreamPlaysAndSourceAndSubtitlePicksAreRemembered() {
        PhoneGamePlayActivity play = open(PhoneGamePlayActivity.class);
        // The channel is fetched asynchronously, and once it arrives the player starts on source
        // 0.
        Loopers.waitFor(() -> play.getChannel() != null);
        assertEquals(play.getChannel().getSources().get(0).address, play.getExo().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue("the device's language (en) is picked", play.subtitleHelper().getSubtitles().get(0).isSelected());
        play.onKeyDown(KeyEvent.KEYCODE_GUIDE, null);
        Loopers.settle();
        // The GUIDE key opens the subtitle menu. Picking its second entry stores pt for channel
        // 1001 in the registry, selects that subtitle, and makes pt the player's preferred text
        // language.
        RecyclerView subtitles = play.menuPopup().findViewById(R.id.vg);
        ((TextView) subtitles.getChildAt(1)).performClick();
        assertEquals("pt", ShortTitleRegistry.getInstance().getSubtitleLanguages().get("1001"));
        assertTrue(play.subtitleHelper().getSubtitles().get(1).isSelected());
        assertEquals("pt", play.getExo().getTrackSelectionParameters().preferredTextLanguages.get(0));

        // The MENU key opens the source menu. Picking its second entry stores SD for channel 1001
        // and switches the URL to source 1. It also drops the subtitles that belonged to the old
        // source.
        play.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        Loopers.settle();
        RecyclerView sources = play.menuPopup().findViewById(R.id.vg);
        ((TextView) sources.getChildAt(1)).performClick();
        assertEquals("SD", ShortTitleRegistry.getInstance().getSourceTitles().get("1001"));
        assertEquals(play.getChannel().getSources().get(1).address, play.getUrl());
        assertTrue("a new source drops the old source's subtitles", play.subtitleHelper().getSubtitles().isEmpty());
    }

    @Test
    public void theMatchPlayerShowsItsStreamWithTheSavedSourceAndSubtitleFirst() {
        // The registry is filled for channel 1001 before the activity starts, so the player opens
        // on the SD source, source 1, with the pt subtitle selected.
        ShortTitleRegistry saved = ShortTitleRegistry.getInstance();
        saved.getSourceTitles().put("1001", "SD");
        saved.getSubtitleLanguages().put("1001", "pt");
        try {
            GamePlayActivity play = open(GamePlayActivity.class);
            // The player view is bound to the activity's ExoPlayer and is on screen before the
            // channel arrives.
            assertSame(play.getExo(), play.playerView().getPlayer());
            assertTrue(play.playerView().isShown());
            Loopers.waitFor(() -> play.getChannel() != null);
            assertEquals(play.getChannel().getSources().get(1).address, play.getUrl());
            assertFalse("not the device's language", play.subtitleHelper().getSubtitles().get(0).isSelected());
            assertTrue(play.subtitleHelper().getSubtitles().get(1).isSelected());
            assertEquals("pt", play.getExo().getTrackSelectionParameters().preferredTextLanguages.get(0));
        } finally {
            saved.getSourceTitles().clear();
            saved.getSubtitleLanguages().clear();
        }
    }
}
