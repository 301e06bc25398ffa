package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.match.MatchTime

/** A list whose rows are inflated from one layout. */
abstract class RowAdapter<T>(private val layout: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<T> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = items.size
}

/** The days of an events schedule. */
class ScheduleAdapter : RowAdapter<MatchTime>(R.layout.item_match_date) {
    var scrollPosition: Int = 0
}

/** The rows of a ranking. */
class RankingAdapter : RowAdapter<Any?>(R.layout.item_match_ranking)

/** What shows a statistics list. */
fun interface StatisticsUpdater {
    fun update(list: List<Any?>)
}
