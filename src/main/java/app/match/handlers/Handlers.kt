package app.match.handlers

import org.welbenix.android.databinding.FragmentDetailsBinding
import org.welbenix.android.databinding.FragmentRankingBinding
import org.welbenix.android.databinding.FragmentStatisticsBinding
import org.welbenix.android.match.MatchPageFragment

/** The TV ranking tab: the season's table and name. */
class RankingHandler : MatchPageFragment() {
    lateinit var binding: FragmentRankingBinding
    val table = adapters.RankingAdapter()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.nexdev.fluap2p.R.layout.fragment_ranking, container, false)
        binding.vgvRight.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.vgvRight.adapter = table
        matchViewModel().table.observe(viewLifecycleOwner) { app.callbacks.CallbackDispatcher(table, 17, this).invoke(it) }
        return binding.root
    }
}

/** The TV statistics tab: both teams' wins, draws and losses (kind 18), and the latest games. */
class StatisticsHandler : MatchPageFragment() {
    lateinit var binding: FragmentStatisticsBinding
    val latest = androidx.leanback.widget.ArrayObjectAdapter()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.nexdev.fluap2p.R.layout.fragment_statistics, container, false)
        binding.vgvRight.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.vgvRight.adapter = androidx.leanback.widget.ItemBridgeAdapter(org.welbenix.android.match.textRows(latest, { org.welbenix.android.match.gameLine(it) }) {})
        matchViewModel().stats.observe(viewLifecycleOwner) { stats = it }
        matchViewModel().latestGames.observe(viewLifecycleOwner) {
            app.callbacks.CallbackDispatcher(this, 18, adapters.StatisticsUpdater { list -> latest.setItems(list, null) }).invoke(it)
        }
        return binding.root
    }
}

/** The TV league details: the league's games dealt over three rows (DispatchLambda kind 12). */
class DetailsFragment : MatchPageFragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.nexdev.fluap2p.R.layout.fragment_details, container, false)
        binding.rvTop.adapter = adapter1
        binding.hgv.adapter = adapter2
        binding.rvBottom.adapter = adapter3
        binding.rvTop.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, 0, false)
        binding.rvBottom.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, 0, false)
        matchViewModel().leagueGames.observe(viewLifecycleOwner) { androidx.compose.runtime.DispatchLambda(12, this).invoke(it) }
        matchViewModel().loadLeague()
        return binding.root
    }

    lateinit var binding: FragmentDetailsBinding
    var onDataReady: (() -> Unit)? = null
    val adapter1 = DetailsAdapter()
    val adapter2 = DetailsAdapter()
    val adapter3 = DetailsAdapter()
    var scrollPosition: Int = 0
}
