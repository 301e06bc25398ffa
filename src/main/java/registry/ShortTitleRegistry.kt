package registry

import org.welbenix.android.beans.ChannelBean

/** Per channel (by chid): the short title of the source picked last, the subtitle language and the display mode picked. */
class ShortTitleRegistry private constructor() {
    val sourceTitles: MutableMap<String, String> = HashMap()
    val subtitleLanguages: MutableMap<String, String?> = HashMap()
    val displayModes: MutableMap<String, String> = HashMap()

    /** Saves the source at [index] of the channel's sources that have a short title. */
    fun saveSourceIndex(channel: ChannelBean, index: Int) {
        val source = channel.sources.filter { !it.subTitle.isNullOrEmpty() }.getOrNull(index) ?: return
        sourceTitles[channel.chid.toString()] = source.subTitle
    }

    companion object {
        private val instance = ShortTitleRegistry()

        @JvmStatic
        fun getInstance(): ShortTitleRegistry = instance
    }
}
