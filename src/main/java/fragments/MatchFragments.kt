package fragments

import org.welbenix.android.databinding.PhoneFragmentRankingBinding
import org.welbenix.android.databinding.PhoneFragmentStatisticsBinding
import org.welbenix.android.match.MatchPageFragment

/** The phone ranking tab. */
class RankingFragment : MatchPageFragment() {
    lateinit var binding: PhoneFragmentRankingBinding
}

/** The phone statistics tab. */
class StatisticsFragment : MatchPageFragment() {
    lateinit var binding: PhoneFragmentStatisticsBinding
}
