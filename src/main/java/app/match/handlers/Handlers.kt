package app.match.handlers

import org.welbenix.android.databinding.FragmentDetailsBinding
import org.welbenix.android.databinding.FragmentRankingBinding
import org.welbenix.android.databinding.FragmentStatisticsBinding
import org.welbenix.android.match.MatchPageFragment

/** The TV ranking tab. */
class RankingHandler : MatchPageFragment() {
    lateinit var binding: FragmentRankingBinding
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
