package player

import android.app.Dialog
import android.widget.ExpandableListView
import app.core.EpgStore
import app.home.EpgHost
import app.home.EpgListener
import app.list.EpgDayAdapter
import com.nexdev.fluap2p.R
import dialogs.SubtitleMenuDialog
import org.welbenix.android.Spark
import org.welbenix.android.beans.ChannelBean
import org.welbenix.android.beans.EpgBeans
import org.welbenix.android.beans.Source
import org.welbenix.android.beans.SubtitleMenu
import org.welbenix.android.utils.PrefUtils
import registry.ShortTitleRegistry

/** The live player's menus over Spark: its settings, and the programme guide of the channel that plays. */
class ChannelPresenter(val spark: Spark) : EpgHost, EpgListener {
    private val dialog by lazy { SubtitleMenuDialog(spark) }
    var epgAdapter: EpgDayAdapter? = null

    fun dialog(): SubtitleMenuDialog = dialog

    /** The settings menu of the channel that plays. */
    fun showMenu() {
        if (spark.viewModel.currentChannel.value != null) dialog.showMenu(this)
    }

    /** The guide of the channel that plays, by day: today opened. */
    fun showEpg() {
        val channel = spark.viewModel.currentChannel.value ?: return
        val epgId = if (channel.epgSameAs > 0) channel.epgSameAs else channel.chid
        EpgStore.load(epgId) { programs ->
            val guide = Dialog(spark)
            guide.setContentView(R.layout.dialog_epg)
            val list = guide.findViewById<ExpandableListView>(R.id.epg_list)!!
            // the rows take the focus, so that OK reaches their key listeners
            list.itemsCanFocus = true
            val days = HashMap<Long, MutableList<EpgBeans.EpgBean>>()
            for (program in programs) days.getOrPut(PrefUtils.dayStart(program.time)) { ArrayList() }.add(program)
            epgAdapter = EpgDayAdapter(days, this, list, true, channel.chid, this)
            list.setAdapter(epgAdapter)
            guide.show()
        }
    }

    /** The guide tells of a programme and nothing more: its data holds no address to play it from. */
    override fun onProgramClick(program: EpgBeans.EpgBean) {
    }
}

/** An option picked in the settings: a source (of [sources]) or a subtitle language (of [channel]); it applies at once. */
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
        if (sources != null && current != null) {
            val index = sources.indexOf(option)
            if (index >= 0) {
                ShortTitleRegistry.getInstance().saveSourceIndex(current, index)
                val picked = current.sources.first { it.subTitle == sources[index].short_title }
                spark.viewModel.selectedEpisode = picked
                spark.playerController.play(picked, 0, false)
            }
        } else if (option is SubtitleMenu && channel != null) {
            ShortTitleRegistry.getInstance().subtitleLanguages[channel.chid.toString()] = option.language
            spark.viewModel.liveSubtitleList.forEach { (it as SubtitleMenu).isSelected = it.language == option.language }
            spark.playerController.setSubtitleLanguage(option.language)
        }
        presenter.dialog().hide()
    }
}

/** A subtitle position (Top / Bottom) or a display mode picked in the settings; the display mode is kept for the channel. */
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
            spark.playerController.setSubtitlesOnTop(spark.viewModel.subtitleLocationIndex == 0)
        } else {
            val channel = spark.viewModel.currentChannel.value
            if (channel != null) ShortTitleRegistry.getInstance().displayModes[channel.chid.toString()] = option as String
            spark.playerController.setDisplayMode(option as String)
        }
        presenter.dialog().hide()
    }
}
