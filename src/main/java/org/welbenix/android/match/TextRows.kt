/*
 * Builds the match pages' one-line leanback lists: textRows puts one presenter on the caller's
 * adapter, which inflates item_episode as a TextView for every item, shows the label lambda's text
 * and sends clicks to the callback. gameLine is one such label, for league games.
 */
package org.welbenix.android.match

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.SinglePresenterSelector
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.match.GameBean

/** A leanback list of one-line rows: each item's [label]; a click hands the item to [onClick]. */
fun textRows(adapter: ArrayObjectAdapter, label: (Any?) -> String?, onClick: (Any?) -> Unit): ArrayObjectAdapter {
    adapter.presenterSelector = SinglePresenterSelector(object : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false))

        // Each bind sets a new click listener, so a recycled row reports the item it now shows,
        // not the one it showed before.
        override fun onBindViewHolder(holder: ViewHolder, item: Any?) {
            (holder.view as TextView).text = label(item)
            holder.view.setOnClickListener { onClick(item) }
        }

        override fun onUnbindViewHolder(holder: ViewHolder) {}
    })
    return adapter
}

/** A league game in one line. */
fun gameLine(game: Any?): String {
    // The cast throws for anything other than a GameBean, null included.
    val bean = game as GameBean
    // An empty or null score shows as a dash: team1 "Lions", score "", team2 "Bears" and date d
    // give "Lions - Bears · d".
    return "${bean.team1} ${if (bean.score.isNullOrEmpty()) "-" else bean.score} ${bean.team2} · ${bean.date}"
}
