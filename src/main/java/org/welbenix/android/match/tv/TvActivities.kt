/*
 * TV versions of the match pages, on the same page bases as the phone screens. On TV, leanback's
 * VerticalGridView focus selection drives the day list where the phone uses taps. Each screen
 * binds its layout, attaches adapters, observes viewModel()'s LiveData and then starts the load.
 * The TV ranking has no season picker, so it only ever shows the first season's table.
 */
package org.welbenix.android.match.tv

import android.os.Bundle
import androidx.compose.runtime.DispatchLambda
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.RankingAdapter
import app.callbacks.CallbackDispatcher
import app.match.handlers.RankingHandler
import app.match.handlers.StatisticsHandler
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.match.MatchTime
import org.welbenix.android.databinding.ActivityEventScheduleBinding
import org.welbenix.android.databinding.ActivityGameDetailBinding
import org.welbenix.android.databinding.ActivityMatchRankingBinding
import org.welbenix.android.match.GameDetailPage
import org.welbenix.android.match.LeagueEventsPage
import org.welbenix.android.match.GamePlayPage
import org.welbenix.android.match.RankingPage
import org.welbenix.android.match.SchedulePage
import org.welbenix.android.match.gameLine
import org.welbenix.android.match.textRows

/** The TV events schedule: the days on the left (the first load selects the 16th), the day's games on the right. */
class EventsScheduleActivity : SchedulePage() {
    lateinit var binding: ActivityEventScheduleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_schedule)
        // Days are labelled by their date. The click lambda is empty because selection, not
        // clicks, changes the game list.
        val days = textRows(ArrayObjectAdapter(), { (it as MatchTime).date }) {}
        binding.vgLeft.adapter = ItemBridgeAdapter(days)
        // Moving focus reloads that day's games; a position of -1 (no selection) is skipped by the
        // guard. For example, moving from row 0 to row 1 calls reloadGameList(days.get(1)), and a
        // late reply for row 0 is then dropped.
        binding.vgLeft.setOnChildSelectedListener { _, _, position, _ -> if (position >= 0) viewModel().reloadGameList(days.get(position) as MatchTime) }
        val games = textRows(ArrayObjectAdapter(), ::gameLine) {}
        // The !! throws if the layout has no vg_right view.
        findViewById<VerticalGridView>(R.id.vg_right)!!.adapter = ItemBridgeAdapter(games)
        viewModel().schedule.observe(this) { CallbackDispatcher(days, 12, this).invoke(it) }
        viewModel().dayGames.observe(this) { DispatchLambda(11, games).invoke(it) }
        viewModel().loadSchedule()
    }
}

/** The TV league events: the league's games. */
class LeagueEventsActivity : LeagueEventsPage(R.layout.activity_league_events)

/** The TV match detail: its score refreshed through kind 13, its tabs. */
class GameDetailActivity : GameDetailPage() {
    lateinit var binding: ActivityGameDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail)
        // The same base call as on phone, with kind 13 and the two handler classes' constructors
        // in place of fragment constructors.
        showGame(binding.tvTime, 13, ::StatisticsHandler, ::RankingHandler)
    }
}

/** The TV match player. */
class GamePlayActivity : GamePlayPage()

/** The TV ranking: the first season's table and its name. */
class RankingActivity : RankingPage() {
    lateinit var binding: ActivityMatchRankingBinding
    val table = RankingAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match_ranking)
        binding.rvRight.layoutManager = LinearLayoutManager(this)
        binding.rvRight.adapter = table
        // Only the table is observed. loadSeasons fills it with the first season's rows when the
        // list is not empty, and this page offers no other pick.
        viewModel().table.observe(this) { CallbackDispatcher(table, 16, this).invoke(it) }
        viewModel().loadSeasons()
    }
}
