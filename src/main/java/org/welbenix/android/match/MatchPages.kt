package org.welbenix.android.match

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dialogs.SubtitleMenuDialog
import kotlinx.coroutines.Job
import org.welbenix.android.beans.ChannelBean
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.beans.match.MatchTime

/** A match page (phone or TV): its view model. */
abstract class MatchPage : FragmentActivity() {
    fun viewModel(): MatchViewModel = ViewModelProvider(this)[MatchViewModel::class.java]
}

/** An events-schedule page: the first load selects a day. */
abstract class SchedulePage : MatchPage() {
    var needsReload: Boolean = true
    var selectedMatch: MatchTime? = null
}

/** A match's detail page: the live score is polled while the match is on. */
abstract class GameDetailPage : MatchPage() {
    var refreshJob: Job? = null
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
    private val subtitles = SubtitleHelper()

    fun play(address: String?) {
        url = address
    }

    fun menuPopup(): SubtitleMenuDialog = menu

    fun playerView(): MatchPlayerView = player

    fun subtitleHelper(): SubtitleHelper = subtitles
}
