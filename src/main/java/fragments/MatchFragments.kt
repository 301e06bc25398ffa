package fragments

import org.welbenix.android.databinding.PhoneFragmentRankingBinding
import org.welbenix.android.databinding.PhoneFragmentStatisticsBinding
import org.welbenix.android.match.MatchPageFragment

/** The phone ranking tab: the season's table and name. */
class RankingFragment : MatchPageFragment() {
    lateinit var binding: PhoneFragmentRankingBinding
    val table = adapters.RankingAdapter()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.nexdev.fluap2p.R.layout.phone_fragment_ranking, container, false)
        val list = binding.root.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nexdev.fluap2p.R.id.rv_ranking)!!
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        list.adapter = table
        matchViewModel().table.observe(viewLifecycleOwner) { app.callbacks.CallbackDispatcher(table, 10, this).invoke(it) }
        return binding.root
    }
}

/** The phone statistics tab: both teams' wins, draws and losses (kind 11), and the latest games. */
class StatisticsFragment : MatchPageFragment() {
    lateinit var binding: PhoneFragmentStatisticsBinding
    val latest = androidx.leanback.widget.ArrayObjectAdapter()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.nexdev.fluap2p.R.layout.phone_fragment_statistics, container, false)
        binding.rvRight.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.rvRight.adapter = androidx.leanback.widget.ItemBridgeAdapter(org.welbenix.android.match.textRows(latest, { org.welbenix.android.match.gameLine(it) }) {})
        matchViewModel().stats.observe(viewLifecycleOwner) { stats = it }
        matchViewModel().latestGames.observe(viewLifecycleOwner) {
            app.callbacks.CallbackDispatcher(this, 11, adapters.StatisticsUpdater { list -> latest.setItems(list, null) }).invoke(it)
        }
        return binding.root
    }
}
