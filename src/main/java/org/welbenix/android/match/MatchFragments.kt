package org.welbenix.android.match

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.beans.match.TeamStats

/** A match page's fragment: the page's view model, its season and head-to-head record. */
abstract class MatchPageFragment : Fragment() {
    var stats: TeamStats = TeamStats()

    fun matchViewModel(): MatchViewModel = ViewModelProvider(requireActivity())[MatchViewModel::class.java]

    fun season(): MatchNameBean = matchViewModel().season.value ?: MatchNameBean()

    fun teamStats(): TeamStats = stats
}
