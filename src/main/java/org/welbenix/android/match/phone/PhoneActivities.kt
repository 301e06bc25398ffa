/*
 * Phone versions of the match pages, each an activity on a shared page base that sets its own
 * layout and connects lists to viewModel()'s LiveData. The schedule and ranking screens work in
 * one order: bind the layout, attach the adapters, observe the LiveData, then call the loader, so
 * the server's reply fills lists that already exist. Picking a day goes through reloadGameList,
 * which drops a reply that arrives after a newer pick.
 */
package org.welbenix.android.match.phone

import android.os.Bundle
import androidx.compose.runtime.DispatchLambda
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.RankingAdapter
import adapters.ScheduleAdapter
import app.callbacks.CallbackDispatcher
import com.nexdev.fluap2p.R
import fragments.RankingFragment
import fragments.StatisticsFragment
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.databinding.PhoneActivityEventsScheduleBinding
import org.welbenix.android.databinding.PhoneActivityGameDetailBinding
import org.welbenix.android.databinding.PhoneActivityMatchRankingBinding
import org.welbenix.android.match.GameDetailPage
import org.welbenix.android.match.LeagueEventsPage
import org.welbenix.android.match.GamePlayPage
import org.welbenix.android.match.RankingPage
import org.welbenix.android.match.SchedulePage
import org.welbenix.android.match.gameLine
import org.welbenix.android.match.textRows

/** The phone events schedule: the days on top (the first load picks the 16th), the picked day's games below. */
class PhoneEventsScheduleActivity : SchedulePage() {
    lateinit var binding: PhoneActivityEventsScheduleBinding
    val days = ScheduleAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any use of binding, because reading a lateinit property
        // that is not yet set throws.
        binding = DataBindingUtil.setContentView(this, R.layout.phone_activity_events_schedule)
        // The days run in a horizontal row above the games.
        binding.rvLeft.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLeft.adapter = days
        // A tapped day is stored on the page as selectedMatch and also passed to reloadGameList.
        // That method records it as the selected match, so a reply for an earlier day is ignored.
        days.onDay = { selectedMatch = it; viewModel().reloadGameList(it) }
        // Rows show gameLine's text, and the click lambda is empty, so tapping a game here does
        // nothing.
        val games = textRows(ArrayObjectAdapter(), ::gameLine) {}
        // The !! throws if the layout has no rv_right view.
        val gameList = findViewById<RecyclerView>(R.id.rv_right)!!
        gameList.layoutManager = LinearLayoutManager(this)
        gameList.adapter = ItemBridgeAdapter(games)
        // The observer is tied to this activity as lifecycle owner, so LiveData stops calling it
        // once the activity is destroyed.
        viewModel().schedule.observe(this) { CallbackDispatcher(days, 5, this).invoke(it) }
        viewModel().dayGames.observe(this) { DispatchLambda(11, games).invoke(it) }
        // This only starts the request; schedule, and through it the day list, fills when the
        // server answers.
        viewModel().loadSchedule()
    }
}

/** The phone league events: the league's games. */
class PhoneLeagueEventsActivity : LeagueEventsPage(R.layout.phone_activity_league_events)

/** The phone match detail: its score refreshed through kind 6, its tabs. */
class PhoneGameDetailActivity : GameDetailPage() {
    lateinit var binding: PhoneActivityGameDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.phone_activity_game_detail)
        // The base page gets the time view, kind 6 and constructor references for the two tab
        // fragments, not ready-made instances.
        showGame(binding.tvTime, 6, ::StatisticsFragment, ::RankingFragment)
    }
}

/** The phone match player. */
class PhoneGamePlayActivity : GamePlayPage()

/** The phone ranking: the seasons on top (a pick reloads the table), the table and the season's name. */
class PhoneRankingActivity : RankingPage() {
    lateinit var binding: PhoneActivityMatchRankingBinding
    val table = RankingAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.phone_activity_match_ranking)
        binding.rvRight.layoutManager = LinearLayoutManager(this)
        binding.rvRight.adapter = table
        // Seasons are labelled by seasonName, so every item must be a MatchNameBean or the cast
        // throws. A click hands the season to DispatchLambda(10, this).
        val seasons = textRows(ArrayObjectAdapter(), { (it as MatchNameBean).seasonName }) { DispatchLambda(10, this).invoke(it) }
        val seasonList = findViewById<RecyclerView>(R.id.rv_left)!!
        seasonList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        seasonList.adapter = ItemBridgeAdapter(seasons)
        // setItems with a null diff callback clears the list and adds every season again, instead
        // of updating only the rows that changed.
        viewModel().seasons.observe(this) { seasons.setItems(it, null) }
        viewModel().table.observe(this) { CallbackDispatcher(table, 9, this).invoke(it) }
        // When the season list is not empty, loadSeasons also reloads the first season's table, so
        // the table fills without any pick.
        viewModel().loadSeasons()
    }
}
