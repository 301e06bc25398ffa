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

/** The TV statistics tab. */
class StatisticsHandler : MatchPageFragment() {
    lateinit var binding: FragmentStatisticsBinding
}

/** The TV league details: the games dealt over three rows. */
class DetailsFragment : MatchPageFragment() {
    lateinit var binding: FragmentDetailsBinding
    var onDataReady: (() -> Unit)? = null
    val adapter1 = DetailsAdapter()
    val adapter2 = DetailsAdapter()
    val adapter3 = DetailsAdapter()
    var scrollPosition: Int = 0
}
