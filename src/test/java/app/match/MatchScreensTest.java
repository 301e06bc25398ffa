/*
 * Robolectric tests for the schedule, league-events and ranking screens in their TV and phone
 * forms, each loading from a StubServer started in setUp. The tests reach the data a screen loaded
 * through the activity-scoped MatchViewModel returned by model(), and poll its LiveData with
 * Loopers.waitFor until it arrives. rows() counts grid items through the ItemBridgeAdapter. Some
 * tests feed data straight into a screen through CallbackDispatcher, or add ranking fragments to
 * an activity that already has a season chosen.
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.beans.match.GameBean;
import org.welbenix.android.beans.match.MatchTime;
import org.welbenix.android.beans.match.RankingBean;
import org.welbenix.android.match.MatchViewModel;
import org.welbenix.android.match.phone.PhoneEventsScheduleActivity;
import org.welbenix.android.match.phone.PhoneLeagueEventsActivity;
import org.welbenix.android.match.phone.PhoneRankingActivity;
import org.welbenix.android.match.tv.EventsScheduleActivity;
import org.welbenix.android.match.tv.LeagueEventsActivity;
import org.welbenix.android.match.tv.RankingActivity;

import app.callbacks.CallbackDispatcher;
import app.data.ServerConfig;
import app.match.handlers.RankingHandler;
import fragments.RankingFragment;
import server.StubServer;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
public class MatchScreensTest {
    @Before
    public void setUp() throws Exception {
        ServerConfig.current = StubServer.start().url();
    }

    /**
     * ViewModelProvider keyed on the activity returns the instance held in that activity's store,
     * creating it on the first call, so it matches the screen's model only if the screen uses the
     * activity scope too.
     */
    private static MatchViewModel model(FragmentActivity activity) {
        return new androidx.lifecycle.ViewModelProvider(activity).get(MatchViewModel.class);
    }

    /**
     * Counts adapter items rather than attached views, and assumes the grid's adapter is an
     * ItemBridgeAdapter.
     */
    private static int rows(VerticalGridView list) {
        return ((ItemBridgeAdapter) list.getAdapter()).getItemCount();
    }

    @Test
    public void theTvScheduleSelectsItsSixteenthDayAndShowsItsGames() {
        EventsScheduleActivity schedule = Robolectric.buildActivity(EventsScheduleActivity.class).setup().get();
        // Waits for both the 20 schedule days and the day's games before checking the selection.
        Loopers.waitFor(() -> rows(schedule.binding.vgLeft) == 20 && model(schedule).getDayGames().getValue() != null);
        Loopers.settle();
        // Position 15 is the sixteenth day, which the screen selects by itself.
        assertEquals(15, schedule.binding.vgLeft.getSelectedPosition());
        List<MatchTime> days = model(schedule).getSchedule().getValue();
        // The loaded games belong to the selected day: the first game's date starts with day 15's
        // date.
        Loopers.waitFor(() -> model(schedule).getDayGames().getValue().get(0).getDate().startsWith(days.get(15).getDate()));
        assertEquals(3, rows(schedule.findViewById(R.id.vg_right)));
    }

    @Test
    public void thePhoneScheduleLoadsTheSixteenthDaysGamesButNotForAShortSchedule() {
        PhoneEventsScheduleActivity schedule = Robolectric.buildActivity(PhoneEventsScheduleActivity.class).setup().get();
        Loopers.waitFor(() -> model(schedule).getDayGames().getValue() != null);
        assertEquals(20, schedule.getDays().getItemCount());
        assertEquals(15, schedule.getDays().getScrollPosition());
        MatchTime picked = schedule.getSelectedMatch();
        // The stub's games are at 18:00 UTC, so the first game's date is the picked day's date
        // plus "T18:00:00Z".
        assertEquals(picked.getDate() + "T18:00:00Z", ((GameBean) model(schedule).getDayGames().getValue().get(0)).getDate());

        // Built with create() only, so the activity is not started or resumed.
        PhoneEventsScheduleActivity other = Robolectric.buildActivity(PhoneEventsScheduleActivity.class).create().get();
        // Ten copies of one day give fewer than sixteen, so there is no sixteenth day to pick.
        List<MatchTime> shortSchedule = new ArrayList<>(Collections.nCopies(10, new MatchTime("2026-01-01")));
        new CallbackDispatcher(other.getDays(), 5, other).invoke(shortSchedule);
        assertNull(other.getSelectedMatch());
        // With no day picked, the selection stays null and no reload is flagged.
        assertFalse(other.getNeedsReload());
    }

    @Test
    public void theLeagueScreensShowTheLeaguesGames() {
        LeagueEventsActivity tv = Robolectric.buildActivity(LeagueEventsActivity.class).setup().get();
        // The phone league screen must also hold a VerticalGridView under vg_games, because rows()
        // casts its adapter.
        Loopers.waitFor(() -> rows(tv.findViewById(R.id.vg_games)) == 3);
        PhoneLeagueEventsActivity phone = Robolectric.buildActivity(PhoneLeagueEventsActivity.class).setup().get();
        Loopers.waitFor(() -> rows(phone.findViewById(R.id.vg_games)) == 3);
    }

    @Test
    public void theRankingsShowTheSeasonsTableAndAPhoneSeasonPickReloadsIt() {
        RankingActivity tv = Robolectric.buildActivity(RankingActivity.class).setup().get();
        Loopers.waitFor(() -> tv.getTable().getItemCount() == 6);
        Loopers.settle();
        // The TV title shows the default season's name.
        assertEquals("2026", tv.binding.tvMatchName.getText().toString());

        PhoneRankingActivity phone = Robolectric.buildActivity(PhoneRankingActivity.class).setup().get();
        Loopers.waitFor(() -> phone.getTable().getItemCount() == 6);
        Loopers.settle();
        RecyclerView seasons = phone.findViewById(R.id.rv_left);
        // Child 1 is the second season; settle above made sure it is laid out.
        seasons.getChildAt(1).performClick();
        // Picking a season reloads both the title and the table, whose first team then changes.
        Loopers.waitFor(() -> "2025".equals(phone.binding.tvMatchName.getText().toString())
                && "Bears".equals(((RankingBean) phone.getTable().items.get(0)).getTeam()));

        RankingFragment tab = new RankingFragment();
        // A ranking tab added to this activity starts with six rows and the season picked above.
        phone.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Loopers.settle();
        assertEquals(6, tab.getTable().getItemCount());
        assertEquals("2025", tab.binding.tvMatchName.getText().toString());
        RankingHandler tvTab = new RankingHandler();
        // The TV tab class is added to the TV activity and must also load the six-row table.
        tv.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tvTab).commitNow();
        Loopers.settle();
        assertEquals(6, tvTab.getTable().getItemCount());
    }
}
