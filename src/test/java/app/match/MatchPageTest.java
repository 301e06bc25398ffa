/*
 * Robolectric tests for the match page, which is reached through the main screen's fourth tab.
 * setUp points ServerConfig.current at a freshly started StubServer and launches Spark. open()
 * then selects the tab and waits until the page's adapters hold the six ranking rows and three
 * games the server returns. Tests read the page's adapters and bindings directly and click rows by
 * their visible text through click(). They check which activity a click started through
 * Robolectric's shadow of Spark, and drive MatchFragmentHandler with a numeric code and a payload
 * to push ranking and game data into the page.
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welbenix.android.DataBinderMapperImpl;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.match.GameData;
import org.welbenix.android.beans.match.RankingBean;
import org.welbenix.android.databinding.FragmentVodDetailBinding;

import app.data.ServerConfig;
import app.home.MainFragment;
import app.match.handlers.MatchFragment;
import app.match.handlers.MatchFragmentHandler;
import server.StubServer;
import testing.Loopers;

/**
 * The class qualifiers give a 960x540dp landscape screen, which selects the phone layout; the TV
 * test adds the television qualifier to get the other layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MatchPageTest {
    /**
     * Rebuilt in setUp, so every test starts from a fresh launch.
     */
    private Spark spark;

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built, so the loads that the launch triggers go to the stub
        // server that open() waits on.
        ServerConfig.current = StubServer.start().url();
        spark = Robolectric.buildActivity(Spark.class).setup().get();
    }

    private MatchFragment open() {
        // Assumes the main fragment is the first fragment held by the activity's manager.
        MainFragment main = (MainFragment) spark.getSupportFragmentManager().getFragments().get(0);
        // Index 3 is the fourth tab; selecting it places MatchFragment in the child manager under
        // R.id.main_pages.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(3));
        MatchFragment page = (MatchFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        // The two game adapters are summed so one wait serves both layouts: the phone layout fills
        // gameListAdapter, and the TV layout fills gameAdapter.
        Loopers.waitFor(() -> page.rankingListAdapter.getItemCount() == 6 && page.gameAdapter.size() + page.gameListAdapter.getItemCount() == 3);
        // Lets the lists lay out their rows, because click() only sees attached child views.
        Loopers.settle();
        return page;
    }

    /**
     * Only rows that are currently laid out are searched. The first row whose label starts with
     * the text is clicked. A row that is itself a TextView, as in a menu, is matched on its own
     * text. Any other row must contain tv_left_team_name. If nothing matches, the search fails
     * with an AssertionError.
     */
    private static void click(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tv_left_team_name);
            if (label.getText().toString().startsWith(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aBindingComesThroughDataBindingUtilAndAWrongRootTagIsRefused() {
        FragmentVodDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(spark), R.layout.fragment_vod_detail, null, false);
        assertNotNull(binding.vodPlay);
        assertNotNull(binding.vodVg.getViewStub());
        // A root tagged as the match layout must be refused when mapped as the VOD detail layout.
        View wrong = new View(spark);
        wrong.setTag("layout/fragment_match_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.fragment_vod_detail);
            fail("a root of another layout");
        } catch (IllegalArgumentException expected) {
        }
        // The mapper turns the layout tag back into its layout id.
        assertEquals(R.layout.fragment_vod_detail, new DataBinderMapperImpl().getLayoutId("layout/fragment_vod_detail_0"));
    }

    @Test
    public void thePhonePageShowsTheGamesAndTheRankingAndItsMenuAndGamesOpenTheirScreens() {
        MatchFragment page = open();
        assertEquals(3, page.gameListAdapter.getItemCount());
        // The first game row's getTeam1 comes from the stub data, so the rows keep the server's
        // order.
        assertEquals("Lions", ((GameData) page.gameListAdapter.items.get(0)).getTeam1());
        RecyclerView menu = page.requireView().findViewById(R.id.rv_game_type);
        click(menu, spark.getString(R.string.league_events));
        // getNextStartedActivity consumes the intent, so the next assertion sees only the one
        // started by the game row.
        assertEquals("org.welbenix.android.match.phone.PhoneLeagueEventsActivity", shadowOf(spark).getNextStartedActivity().getComponent().getClassName());
        click(page.requireView().findViewById(R.id.rv_game_list), "Eagles");
        assertEquals("org.welbenix.android.match.phone.PhoneGameDetailActivity", shadowOf(spark).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void theTvPageShowsTheGamesAndTheRankingAndItsMenuAndGamesOpenTheirScreens() {
        MatchFragment page = open();
        assertEquals(3, page.gameAdapter.size());
        assertEquals(3, page.objectAdapter.size());
        // On TV, the league table is drawn in rvGameType and so must have rows.
        assertTrue("the league table shows under the menu", page.binding.rvGameType.getChildCount() > 0);
        // On TV the menu and game list are the vgGameType and vgGameList grids, not the phone's
        // RecyclerViews.
        click(page.binding.vgGameType, spark.getString(R.string.Ranking));
        assertEquals("org.welbenix.android.match.tv.RankingActivity", shadowOf(spark).getNextStartedActivity().getComponent().getClassName());
        click(page.binding.vgGameList, "Lions");
        assertEquals("org.welbenix.android.match.tv.GameDetailActivity", shadowOf(spark).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRankingFollowsItsMovesAndAnEmptyList() {
        MatchFragment page = open();
        RankingBean first = (RankingBean) page.rankingListAdapter.items.get(0);
        RankingBean second = (RankingBean) page.rankingListAdapter.items.get(1);
        // Code 5 with a list replaces the ranking items in the order given, here with the first
        // two rows swapped.
        new MatchFragmentHandler(page, 5).invoke(Arrays.asList(second, first));
        assertEquals(Arrays.asList(second, first), page.rankingListAdapter.items);
        // Lets the table rebind, so the numbers below reflect the new order.
        Loopers.settle();
        RecyclerView table = page.requireView().findViewById(R.id.rv_ranking);
        for (int i = 0; i < 2; i++) {
            TextView line = table.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_ranking_line);
            // Numbers follow adapter position, not the bean: after the swap, the former second row
            // at position 0 must read "1. ".
            assertTrue("a moved row gets its new number", line.getText().toString().startsWith((i + 1) + ". "));
        }
        // An empty list clears the table to zero rows.
        new MatchFragmentHandler(page, 5).invoke(Collections.emptyList());
        assertEquals(0, page.rankingListAdapter.getItemCount());
    }

    @Test
    public void subscriptionRunsOnlyForTheHiddenStatusAndStopsAtTheHiddenInsert() {
        MatchFragment page = open();
        GameData upcoming = new GameData("upcoming", "", "2026-12-18T18:00:00Z", "g3", "Premier Cup", "Wolves", "Bears");
        // With code 1, a game whose first field is "upcoming" adds nothing to the subscribed list.
        new MatchFragmentHandler(page, 1).invoke(upcoming);
        assertTrue(page.getMatchViewModel().getSubscribedMatchList().getValue().isEmpty());
        GameData hidden = new GameData("", "", "2026-12-18T18:00:00Z", "g3", "Premier Cup", "Wolves", "Bears");
        try {
            // A game with an empty first field goes further and must throw. The catch then checks
            // that nothing was added to the list before the failure.
            new MatchFragmentHandler(page, 1).invoke(hidden);
            fail("the insert's SQL is a hidden string");
        } catch (RuntimeException expected) {
            assertTrue(page.getMatchViewModel().getSubscribedMatchList().getValue().isEmpty());
        }
    }
}
