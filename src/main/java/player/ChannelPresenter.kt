package player

import dialogs.SubtitleMenuDialog
import com.nexdev.fluap2p.R
import org.welbenix.android.Spark
import org.welbenix.android.beans.ChannelBean
import org.welbenix.android.beans.Source
import org.welbenix.android.beans.SubtitleMenu
import registry.ShortTitleRegistry

/** The live player's settings over Spark. */
class ChannelPresenter(val spark: Spark) {
    private val dialog by lazy { SubtitleMenuDialog(spark) }

    fun dialog(): SubtitleMenuDialog = dialog
}

/** An option picked in the settings: a source (of [sources]) or a subtitle language (of [channel]). */
class OptionSelectCallback private constructor(
    private val spark: Spark,
    private val presenter: ChannelPresenter,
    private val sources: List<Source>?,
    private val channel: ChannelBean?,
) : (Any?) -> Unit {
    constructor(spark: Spark, sources: List<Source>, presenter: ChannelPresenter, position: Int) :
        this(spark, presenter, sources, null)

    constructor(presenter: ChannelPresenter, spark: Spark, channel: ChannelBean) :
        this(spark, presenter, null, channel)

    override fun invoke(option: Any?) {
        val current = spark.viewModel.currentChannel.value
        if (sources != null) {
            val index = sources.indexOf(option)
            sources.forEachIndexed { i, source -> source.isSelected = i == index }
            if (current != null && index >= 0) ShortTitleRegistry.getInstance().saveSourceIndex(current, index)
        } else if (option is SubtitleMenu && channel != null) {
            ShortTitleRegistry.getInstance().subtitleLanguages[channel.chid.toString()] = option.language
        }
        presenter.dialog().hide()
    }
}

/** A subtitle position (Top / Bottom) or a display mode picked in the settings. */
class DisplayModeCallback private constructor(
    private val spark: Spark,
    private val presenter: ChannelPresenter,
    private val subtitleLocation: Boolean,
) : (Any?) -> Unit {
    constructor(spark: Spark, presenter: ChannelPresenter) : this(spark, presenter, true)

    constructor(presenter: ChannelPresenter, spark: Spark) : this(spark, presenter, false)

    override fun invoke(option: Any?) {
        if (subtitleLocation) {
            spark.viewModel.subtitleLocationIndex = if (option == spark.getString(R.string.Top)) 0 else 1
        }
        presenter.dialog().hide()
    }
}
