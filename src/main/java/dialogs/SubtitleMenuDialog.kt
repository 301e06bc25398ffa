package dialogs

import android.app.Dialog
import android.content.Context
import org.welbenix.android.beans.Source
import player.DisplayModeCallback
import player.OptionSelectCallback

/** The player's settings menu: Source, Subtitles language and Display mode, and their options. */
class SubtitleMenuDialog(context: Context) : Dialog(context) {
    var options: List<Any?> = emptyList()
    var onOption: ((Any?) -> Unit)? = null

    fun showSources(sources: List<Source>, callback: OptionSelectCallback) {
        options = sources
        onOption = callback
        show()
    }

    fun showSubtitles(subtitles: List<*>?, location: String, callback: OptionSelectCallback, locationCallback: DisplayModeCallback) {
        options = subtitles.orEmpty() + location
        onOption = { if (it == location) locationCallback(it) else callback(it) }
        show()
    }

    fun showDisplayModes(callback: DisplayModeCallback) {
        options = emptyList()
        onOption = callback
        show()
    }
}
