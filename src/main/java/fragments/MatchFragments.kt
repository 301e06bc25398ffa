package fragments

import com.nexdev.fluap2p.R
import org.welbenix.android.databinding.PhoneFragmentRankingBinding
import org.welbenix.android.databinding.PhoneFragmentStatisticsBinding
import org.welbenix.android.match.RankingTab
import org.welbenix.android.match.StatisticsTab

/** The phone ranking tab: the season's table and name (kind 10). */
class RankingFragment : RankingTab<PhoneFragmentRankingBinding>(R.layout.phone_fragment_ranking, R.id.rv_ranking, 10)

/** The phone statistics tab: both teams' wins, draws and losses, and the latest games (kind 11). */
class StatisticsFragment : StatisticsTab<PhoneFragmentStatisticsBinding>(R.layout.phone_fragment_statistics, R.id.rv_right, 11)
