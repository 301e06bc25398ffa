package org.welbenix.android.match

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.match.handlers.DetailsFragment
import app.callbacks.CallbackDispatcher
import app.core.ApiRequester
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.nexdev.fluap2p.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import matchdetails.MatchDetailsFragment
import org.welbenix.android.beans.Source
import org.welbenix.android.beans.SubtitleMenu
import org.welbenix.android.beans.match.GameData

import androidx.lifecycle.ViewModelProvider
import dialogs.SubtitleMenuDialog
import kotlinx.coroutines.Job
import org.welbenix.android.beans.ChannelBean
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.beans.match.MatchTime
import registry.ShortTitleRegistry

/** A match page (phone or TV): its view model. */
abstract class MatchPage : FragmentActivity() {
    fun viewModel(): MatchViewModel = ViewModelProvider(this)[MatchViewModel::class.java]
}

/** An events-schedule page: the first load selects a day. */
abstract class SchedulePage : MatchPage() {
    var needsReload: Boolean = true
    var selectedMatch: MatchTime? = null
}

/** A league-events page (phone or TV, by its [layout]): the league's games. */
abstract class LeagueEventsPage(private val layout: Int) : MatchPage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        val games = textRows(androidx.leanback.widget.ArrayObjectAdapter(), ::gameLine) {}
        findViewById<androidx.leanback.widget.VerticalGridView>(R.id.vg_games)!!.adapter = androidx.leanback.widget.ItemBridgeAdapter(games)
        viewModel().leagueGames.observe(this) { androidx.compose.runtime.DispatchLambda(11, games).invoke(it) }
        viewModel().loadLeague()
    }
}

/** A match's detail page: the match, its score polled while it is live, its tabs and play. */
abstract class GameDetailPage : MatchPage() {
    var refreshJob: Job? = null

    /**
     * Shows the match from the intent and its tab bar: statistics (shown first), details (the coming-soon message for
     * a game without a score yet), line-up and ranking; [kind] is the dispatcher's kind that takes each polled score.
     */
    protected fun showGame(score: TextView, kind: Int, statistics: () -> Fragment, ranking: () -> Fragment) {
        val game = JSON.parseObject(intent.getStringExtra(GameActions.GAME), GameData::class.java)
        viewModel().setMatchBean(game)
        findViewById<TextView>(R.id.tv_game)!!.text = "${game.team1} - ${game.team2} · ${game.status}"
        score.text = game.score
        findViewById<View>(R.id.btn_play)!!.setOnClickListener { GameActions.play(this, viewModel().isPhone(), game) }
        val tabs = listOf(statistics, { if (game.score.isNullOrEmpty()) MatchDetailsFragment() else DetailsFragment() }, ::LineUpFragment, ranking)
        val bar = findViewById<ViewGroup>(R.id.game_tabs)!!
        fun show(index: Int) {
            for (i in tabs.indices) bar.getChildAt(i).isSelected = i == index
            supportFragmentManager.beginTransaction().replace(R.id.game_tab, tabs[index]()).commit()
        }
        for (i in tabs.indices) bar.getChildAt(i).setOnClickListener { show(i) }
        show(0)
        viewModel().loadStats(game)
        viewModel().loadSeasons()
        refreshJob = lifecycleScope.launch {
            while (true) {
                val polled = withContext(Dispatchers.IO) { viewModel().fetchGame(game.id) }
                if (polled != null) CallbackDispatcher(viewModel().game.value, kind, this@GameDetailPage).invoke(polled)
                delay(REFRESH_MS)
            }
        }
    }

    companion object {
        const val REFRESH_MS = 10_000L
    }
}

/** A ranking page: the season shown. */
abstract class RankingPage : MatchPage() {
    fun season(): MatchNameBean = viewModel().season.value ?: MatchNameBean()
}

/** A match player page: its channel, sources menu, subtitles and player view. */
abstract class GamePlayPage : MatchPage() {
    var channel: ChannelBean? = null
    var hasError: Boolean = false
    var url: String? = null
    private val menu by lazy { SubtitleMenuDialog(this) }
    private val player by lazy { MatchPlayerView(this) }
    val exo: ExoPlayer by lazy { ExoPlayer.Builder(this).build() }
    private val subtitles = SubtitleHelper()

    /** The match's stream: the live channel the server gives the match, its saved source (else the first one) played. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(player)
        player.player = exo
        val game = JSON.parseObject(intent.getStringExtra(GameActions.GAME), GameData::class.java)
        OkGo.get<String>(ApiRequester.resolveUrl("/api/match/channel?id=${game.id}")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val live = JSON.parseObject(response.body(), ChannelBean::class.java)
                channel = live
                live.subtitles.forEach { subtitles.subtitles.add(SubtitleMenu(it)) }
                // the subtitle saved for the channel is picked first, else the device's language
                val saved = ShortTitleRegistry.getInstance()
                val language = saved.subtitleLanguages[live.chid.toString()]
                var subtitleIndex = subtitles.subtitles.indexOfFirst { language != null && it.language == language }
                if (subtitleIndex < 0) subtitleIndex = subtitles.subtitles.indexOfFirst {
                    CallbackDispatcher(Locale.getDefault(), 20, "").invoke(it.language ?: "") as Boolean
                }
                if (subtitleIndex >= 0) {
                    subtitles.subtitles[subtitleIndex].isSelected = true
                    player.subtitleIndex = subtitleIndex
                    subtitles.refresh(this@GamePlayPage, subtitleIndex, subtitles.subtitles)
                }
                val title = saved.sourceTitles[live.chid.toString()]
                play((live.sources.firstOrNull { title != null && it.subTitle == title } ?: live.sources.firstOrNull())?.address)
            }
        })
    }

    /** The sources menu (Menu key) and the subtitles menu (Guide key); a pick goes through the dispatcher. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val live = channel ?: return super.onKeyDown(keyCode, event)
        val phone = this is org.welbenix.android.match.phone.PhoneGamePlayActivity
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                val sources = ArrayList(live.sources.filter { !it.subTitle.isNullOrEmpty() }
                    .map { Source(it.id, it.address, it.subTitle, emptyList(), it.address == url, 0, false) })
                menu.showSources(sources, CallbackDispatcher(this, if (phone) 7 else 14, sources))
            }
            KeyEvent.KEYCODE_GUIDE -> menu.showSubtitles(subtitles.subtitles, getString(R.string.Top),
                CallbackDispatcher(this, if (phone) 8 else 15, live)) { menu.hide() }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        exo.release()
    }

    fun play(address: String?) {
        url = address
        if (address == null) return
        exo.setMediaItem(MediaItem.fromUri(address))
        exo.prepare()
        exo.playWhenReady = true
    }

    fun menuPopup(): SubtitleMenuDialog = menu

    fun playerView(): MatchPlayerView = player

    fun subtitleHelper(): SubtitleHelper = subtitles
}
