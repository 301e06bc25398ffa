package org.welbenix.android.match

import android.app.Activity
import android.content.Context
import androidx.media3.ui.PlayerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.welbenix.android.beans.SubtitleMenu
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.beans.match.MatchTime
import org.welbenix.android.beans.match.MatchFragmentRightBean
import org.welbenix.android.beans.match.GameBean
import org.welbenix.android.beans.match.TeamStats
import org.welbenix.android.beans.match.RankingBean
import org.welbenix.android.viewmodel.SparkViewModel
import app.core.ApiRequester
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.nexdev.fluap2p.R

/** The match pages' state: the picked day, season and match, and the subscribed matches. */
class MatchViewModel : ViewModel() {
    val selectedMatch = MutableLiveData<MatchTime>()
    val season = MutableLiveData<MatchNameBean>()
    val game = MutableLiveData<GameData>()
    val subscribedMatchList = MutableLiveData<List<GameData>>(emptyList())
    /** The match page's games, its right menu and its league table, from the server. */
    val games = MutableLiveData<List<GameData>>()
    val rightMenu = MutableLiveData<List<MatchFragmentRightBean>>()
    val ranking = MutableLiveData<List<RankingBean>>()

    /** Loads the match page: the right menu's entries, the games and the league table. */
    fun loadMatchPage(context: Context) {
        rightMenu.value = listOf(R.string.events_schedule, R.string.league_events, R.string.Ranking)
            .map { MatchFragmentRightBean(context.getString(it)) }
        get("/api/match/games") { games.value = JSON.parseArray(it, GameData::class.java) }
        get("/api/match/ranking") { ranking.value = JSON.parseArray(it, RankingBean::class.java) }
    }

    private fun get(path: String, then: (String) -> Unit) {
        OkGo.get<String>(ApiRequester.resolveUrl(path)).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) = then(response.body())
        })
    }

    /** The events schedule's days, the games of the day picked, the seasons, a season's table, the league's games. */
    val schedule = MutableLiveData<List<MatchTime>>()
    val dayGames = MutableLiveData<List<GameBean>>()
    val seasons = MutableLiveData<List<MatchNameBean>>()
    val table = MutableLiveData<List<Any?>>()
    val leagueGames = MutableLiveData<List<GameBean>>()

    /** A game's head-to-head record and the latest games between its teams. */
    val stats = MutableLiveData<TeamStats>()
    val latestGames = MutableLiveData<List<Any?>>()

    fun loadStats(game: GameData) = get("/api/match/stats?id=${game.id}") {
        val reply = JSON.parseObject(it)
        stats.value = reply.toJavaObject(TeamStats::class.java)
        latestGames.value = reply.getJSONArray("latest").toJavaList(GameBean::class.java)
    }

    /** The game as the server has it now (off the main thread). */
    fun fetchGame(id: String?): GameData? = try {
        OkGo.getInstance().okHttpClient.newCall(okhttp3.Request.Builder().url(ApiRequester.resolveUrl("/api/match/game?id=$id")).build())
            .execute().use { JSON.parseObject(it.body!!.string(), GameData::class.java) }
    } catch (e: java.io.IOException) {
        null
    }

    fun loadSchedule() = get("/api/match/schedule") { schedule.value = JSON.parseArray(it, MatchTime::class.java) }

    fun loadLeague() = get("/api/match/league") { leagueGames.value = JSON.parseArray(it, GameBean::class.java) }

    /** The seasons, the first one's table shown. */
    fun loadSeasons() = get("/api/match/seasons") {
        val list = JSON.parseArray(it, MatchNameBean::class.java)
        seasons.value = list
        if (list.isNotEmpty()) reloadScoreboardData(list[0])
    }

    fun reloadGameList(match: MatchTime) {
        selectedMatch.value = match
        get("/api/match/games?date=${match.date}") {
            if (selectedMatch.value == match) dayGames.value = JSON.parseArray(it, GameBean::class.java)
        }
    }

    fun reloadScoreboardData(bean: MatchNameBean) {
        season.value = bean
        get("/api/match/ranking?season=${bean.seasonName}") {
            if (season.value == bean) table.value = JSON.parseArray(it, RankingBean::class.java)
        }
    }

    fun setMatchBean(bean: GameData) {
        game.value = bean
    }

    fun toggleSubscription(bean: GameData) {
        val list = subscribedMatchList.value ?: emptyList()
        subscribedMatchList.value = if (bean in list) list - bean else list + bean
    }

    fun isPhone(): Boolean = SparkViewModel().isPhone
}

/** The subtitles of the match player. */
class SubtitleHelper {
    val subtitles: MutableList<SubtitleMenu> = ArrayList()

    /** The page's player shows the subtitles at [index]. */
    fun refresh(activity: Activity, index: Int, subtitles: List<SubtitleMenu>) {
        val exo = (activity as GamePlayPage).exo
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon().setPreferredTextLanguage(subtitles.getOrNull(index)?.language).build()
    }
}

/** The match player's view: media3's video view, and the subtitle picked. */
class MatchPlayerView(context: Context) : PlayerView(context) {
    var subtitleIndex: Int = 0
}
