package adapters

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.beans.match.RankingBean
import org.welbenix.android.databinding.PhoneItemGameListBinding

/** The phone match page's games: teams, score, status and time; a click opens the game, the bell subscribes. */
class GameListAdapter : RowAdapter<Any?>(R.layout.phone_item_game_list) {
    var onGame: ((Any?) -> Any?)? = null
    var onReminder: ((Any?) -> Any?)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = items[position] as GameData
        val row = DataBindingUtil.bind<PhoneItemGameListBinding>(holder.itemView)!!
        row.tvMatchName.text = game.league
        row.tvLeftTeamName.text = game.team1
        row.tvRightTeamName.text = game.team2
        row.tvScore.text = game.score
        row.tvStatus.text = game.status
        row.tvTimeOnly.text = game.date
        row.root.setOnClickListener { onGame?.invoke(game) }
        row.ivReminder.setOnClickListener { onReminder?.invoke(game) }
    }
}

/** The match page's league table. */
class RankingListAdapter : RankingAdapter()

/**
 * The changes between two league tables (of the [kind] its caller gives): a team is the same item; its line, numbered
 * by its place, the same content while its place is.
 */
class RankingDiffCallback(private val old: List<*>, private val new: List<*>, val kind: Int) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        (old[oldItemPosition] as? RankingBean)?.team == (new[newItemPosition] as? RankingBean)?.team

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItemPosition == newItemPosition && old[oldItemPosition] == new[newItemPosition]
}
