/*
 * Declares the TV match screens: two tabs that only pass their layout, a right-side container id
 * and a kind to their base classes, and a league details fragment. DetailsFragment inflates its
 * binding and gives each of its three lists its own DetailsAdapter. It makes the top and bottom
 * rows horizontal, then observes the league games before asking the view model to load them.
 */
package app.match.handlers

import com.nexdev.fluap2p.R
import org.welbenix.android.databinding.FragmentDetailsBinding
import org.welbenix.android.databinding.FragmentRankingBinding
import org.welbenix.android.databinding.FragmentStatisticsBinding
import org.welbenix.android.match.MatchPageFragment
import org.welbenix.android.match.RankingTab
import org.welbenix.android.match.StatisticsTab

/** The TV ranking tab: the season's table and name (kind 17). */
class RankingHandler : RankingTab<FragmentRankingBinding>(R.layout.fragment_ranking, R.id.vgv_right, 17)

/** The TV statistics tab: both teams' wins, draws and losses, and the latest games (kind 18). */
class StatisticsHandler : StatisticsTab<FragmentStatisticsBinding>(R.layout.fragment_statistics, R.id.vgv_right, 18)

/** The TV league details: the league's games dealt over three rows (DispatchLambda kind 12). */
class DetailsFragment : MatchPageFragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.nexdev.fluap2p.R.layout.fragment_details, container, false)
        binding.rvTop.adapter = adapter1
        binding.hgv.adapter = adapter2
        binding.rvBottom.adapter = adapter3
        binding.rvTop.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        binding.rvBottom.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a
        // recreated view registers again against its new binding.
        matchViewModel().leagueGames.observe(viewLifecycleOwner) { androidx.compose.runtime.DispatchLambda(12, this).invoke(it) }
        matchViewModel().loadLeague()
        return binding.root
    }

    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentDetailsBinding
    var onDataReady: (() -> Unit)? = null
    val adapter1 = DetailsAdapter()
    val adapter2 = DetailsAdapter()
    val adapter3 = DetailsAdapter()
    var scrollPosition: Int = 0
}
