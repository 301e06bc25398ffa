package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.match.MatchTime
import org.welbenix.android.beans.match.RankingBean

/** A list whose rows are inflated from one layout. */
abstract class RowAdapter<T>(private val layout: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items: ArrayList<T> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun getItemCount(): Int = items.size
}

/** The days of an events schedule; the one at [scrollPosition] is the day shown, a click picks another. */
class ScheduleAdapter : RowAdapter<MatchTime>(R.layout.item_match_date) {
    var scrollPosition: Int = 0
    var onDay: ((MatchTime) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val day = holder.itemView.findViewById<TextView>(R.id.tv_match_date)!!
        day.text = items[position].date
        day.isSelected = position == scrollPosition
        holder.itemView.setOnClickListener {
            scrollPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onDay?.invoke(items[scrollPosition])
        }
    }
}

/** The lines of a league table. */
open class RankingAdapter : RowAdapter<Any?>(R.layout.item_match_ranking) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val line = items[position] as RankingBean
        holder.itemView.findViewById<TextView>(R.id.tv_ranking_line)!!.text = "${position + 1}. ${line.team}  ${line.played}  ${line.points}"
    }
}

/** What shows a statistics list. */
fun interface StatisticsUpdater {
    fun update(list: List<Any?>)
}
