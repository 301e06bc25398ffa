package org.welbenix.android.match

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.welbenix.android.beans.SubtitleMenu
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.beans.match.MatchTime

/** The match pages' state: the picked day, season and match, and the subscribed matches. */
class MatchViewModel : ViewModel() {
    val selectedMatch = MutableLiveData<MatchTime>()
    val season = MutableLiveData<MatchNameBean>()
    val game = MutableLiveData<GameData>()
    val subscribedMatchList = MutableLiveData<List<GameData>>(emptyList())

    fun reloadGameList(match: MatchTime) {
        selectedMatch.value = match
    }

    fun reloadScoreboardData(bean: MatchNameBean) {
        season.value = bean
    }

    fun setMatchBean(bean: GameData) {
        game.value = bean
    }

    fun toggleSubscription(bean: GameData) {
        val list = subscribedMatchList.value ?: emptyList()
        subscribedMatchList.value = if (bean in list) list - bean else list + bean
    }

    fun isPhone(): Boolean = false
}

/** The subtitles of the match player. */
class SubtitleHelper {
    val subtitles: MutableList<SubtitleMenu> = ArrayList()
    var selected: Int = -1

    fun refresh(activity: Activity, index: Int, subtitles: List<SubtitleMenu>) {
        selected = if (index in subtitles.indices) index else -1
    }
}

/** The match player's view. */
class MatchPlayerView(context: Context) : FrameLayout(context) {
    var subtitleIndex: Int = 0
}
