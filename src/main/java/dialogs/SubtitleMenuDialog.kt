/*
 * Shows one settings page at a time inside a single Dialog: each show* call inflates a
 * data-binding layout, fills its VerticalGridView with one row per item and stores in onOption
 * what a row click does. Calling another show* replaces both the content view and onOption, so
 * only the latest page's handler is live. The main menu sends its picks through CallbackDispatcher
 * kind 4 wrapping DispatchLambda kind 5 for the presenter, while the other pages take callbacks
 * from the caller.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.DispatchLambda
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.nexdev.fluap2p.R
import org.welbenix.android.beans.Source
import org.welbenix.android.beans.SubtitleMenu
import org.welbenix.android.databinding.ViewLiveSettingFullscreenBinding
import org.welbenix.android.databinding.ViewLiveSettingMainBinding
import org.welbenix.android.databinding.ViewLiveSettingSourceBinding
import org.welbenix.android.databinding.ViewLiveSettingSubtitleBinding
import player.ChannelPresenter

/** The player's settings menu: Source, Subtitles language and Display mode, and the options of each. */
class SubtitleMenuDialog(context: Context) : Dialog(context) {
    /**
     * Invoked with the clicked row's item; while it is null, clicks do nothing.
     */
    var onOption: ((Any?) -> Any?)? = null

    /** The menu: its entries go through the menu's callback (kind 4) to the presenter's choice (kind 5). */
    fun showMenu(presenter: ChannelPresenter) {
        // The click hands the localized label string, not its index, to the handler, so the
        // handler must match on these strings.
        val menu = listOf(R.string.Source, R.string.Subtitles_Language, R.string.Display_mode).map { context.getString(it) }
        show<ViewLiveSettingMainBinding>(R.layout.view_live_setting_main, menu, { it as String }) { it.tvTop to it.vg }
        // Assigned after the dialog is shown, which still precedes any click because clicks arrive
        // later on the main thread.
        onOption = CallbackDispatcher(this, 4, DispatchLambda(5, presenter))
    }

    fun showSources(sources: List<Source>, callback: (Any?) -> Any?) {
        show<ViewLiveSettingSourceBinding>(R.layout.view_live_setting_source, sources, { (it as Source).short_title }) { it.tvTop to it.vg }
        onOption = callback
    }

    /** The subtitles, then the subtitles' location: picking it turns it to the other one. */
    fun showSubtitles(subtitles: List<*>?, location: String, callback: (Any?) -> Any?, locationCallback: (Any?) -> Any?) {
        // Example: location is the Top string, so other is Bottom; any other value, Bottom
        // included, gives Top.
        val other = context.getString(if (location == context.getString(R.string.Top)) R.string.Bottom else R.string.Top)
        // The location string is appended as the last row after the subtitles; a null list yields
        // just that one row.
        show<ViewLiveSettingSubtitleBinding>(R.layout.view_live_setting_subtitle, subtitles.orEmpty() + location,
            { if (it is SubtitleMenu) it.language else it as String }) { it.tvTop to it.vg }
        // The match is by equality with the location string, and that row's callback gets the
        // opposite place rather than the row itself.
        onOption = { if (it == location) locationCallback(other) else callback(it) }
    }

    fun showDisplayModes(callback: (Any?) -> Any?) {
        val modes = context.resources.getStringArray(R.array.display_modes).toList()
        show<ViewLiveSettingFullscreenBinding>(R.layout.view_live_setting_fullscreen, modes, { it as String }) { it.tvTop to it.vg }
        onOption = callback
    }

    /**
     * views picks the title and grid out of the typed binding, since each layout has its own
     * generated binding class.
     */
    private fun <B : ViewDataBinding> show(layout: Int, items: List<Any?>, label: (Any?) -> String?, views: (B) -> Pair<TextView, VerticalGridView>) {
        // Inflated with no parent; setContentView below attaches the root to the dialog window.
        val binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)
        val (title, list) = views(binding)
        title.text = context.getString(R.string.settings_title)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Every page uses item_episode rows, whose root must be a TextView for the cast in
            // onBindViewHolder.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as TextView).text = label(item)
                // Only Source and SubtitleMenu items carry a selection flag; plain strings such as
                // display modes and the location row never show as selected.
                holder.itemView.isSelected = (item as? Source)?.isSelected ?: (item as? SubtitleMenu)?.isSelected ?: false
                // The listener reads onOption at click time, so rows always go to the handler of
                // the page set most recently.
                holder.itemView.setOnClickListener { onOption?.invoke(item) }
            }

            override fun getItemCount() = items.size
        }
        // Replaces any earlier page's content; calling show on a dialog already visible keeps it
        // up.
        setContentView(binding.root)
        show()
    }
}
