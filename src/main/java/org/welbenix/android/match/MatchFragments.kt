package org.welbenix.android.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.beans.match.TeamStats
import org.welbenix.android.databinding.FragmentLineUpBinding

/** A match page's fragment: the page's view model, its season and head-to-head record. */
abstract class MatchPageFragment : Fragment() {
    var stats: TeamStats = TeamStats()

    fun matchViewModel(): MatchViewModel = ViewModelProvider(requireActivity())[MatchViewModel::class.java]

    fun season(): MatchNameBean = matchViewModel().season.value ?: MatchNameBean()

    fun teamStats(): TeamStats = stats
}

/** A tab of the match pages: its binding of [layout], whose list [listId] it sets up with [adapter]. */
abstract class MatchTab<B : ViewDataBinding>(private val layout: Int, private val listId: Int) : MatchPageFragment() {
    lateinit var binding: B

    abstract fun adapter(): RecyclerView.Adapter<*>

    /** Follows the view model's data, through the dispatcher. */
    abstract fun observe()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        val rows = binding.root.findViewById<RecyclerView>(listId)!!
        rows.layoutManager = LinearLayoutManager(context)
        rows.adapter = adapter()
        observe()
        return binding.root
    }
}

/** A ranking tab (TV or phone): the season's table and name, through the dispatcher's [kind]. */
abstract class RankingTab<B : ViewDataBinding>(layout: Int, listId: Int, private val kind: Int) : MatchTab<B>(layout, listId) {
    val table = adapters.RankingAdapter()

    override fun adapter() = table

    override fun observe() = matchViewModel().table.observe(viewLifecycleOwner) { CallbackDispatcher(table, kind, this).invoke(it) }
}

/** A statistics tab (TV or phone): both teams' wins, draws and losses, and the latest games, through the dispatcher's [kind]. */
abstract class StatisticsTab<B : ViewDataBinding>(layout: Int, listId: Int, private val kind: Int) : MatchTab<B>(layout, listId) {
    val latest = ArrayObjectAdapter()

    override fun adapter() = ItemBridgeAdapter(textRows(latest, { gameLine(it) }) {})

    override fun observe() {
        matchViewModel().stats.observe(viewLifecycleOwner) { stats = it }
        matchViewModel().latestGames.observe(viewLifecycleOwner) {
            CallbackDispatcher(this, kind, adapters.StatisticsUpdater { list -> latest.setItems(list, null) }).invoke(it)
        }
    }
}

/** The line-up tab: the two teams (fragment_line_up, its goalkeepers included as item_player). */
class LineUpFragment : MatchPageFragment() {
    lateinit var binding: FragmentLineUpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_line_up, container, false)
        val game = matchViewModel().game.value
        binding.tvLeftTeamName.text = game?.team1
        binding.tvRightTeamName.text = game?.team2
        return binding.root
    }
}
