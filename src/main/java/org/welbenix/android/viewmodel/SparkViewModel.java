package org.welbenix.android.viewmodel;

import android.content.res.Configuration;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.core.HistoryRepository;
import org.welbenix.android.Constants;
import org.welbenix.android.SpkApplication;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.HistoryBean;

/** The main activity's state: what plays (from where, from the cache or not), and the VOD detail page's choices. */
public class SparkViewModel extends ViewModel {
    public final MutableLiveData<ChannelBean> currentChannel = new MutableLiveData<>();
    public List vodEpisodeList = new ArrayList();
    public List liveSubtitleList = new ArrayList();
    public int subtitleLocationIndex = 0;
    public ChannelBean.SourcesBean selectedEpisode;
    public int selectedSeason = 0;
    /** Where the next playback starts (ms). */
    public long resumePosition = 0;
    /** Whether the next playback reads the downloaded copy. */
    public boolean offline = false;
    /** The history record of what plays: it keeps the position the player reaches. */
    public HistoryBean playing;

    /** Playback needs room for its data: at least this much free in the app's files folder. */
    public static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    /** Whether playback may start: not while the device is nearly full (outdated programs are to be deleted first). */
    public boolean getEnable() {
        return SpkApplication.instance.getFilesDir().getUsableSpace() >= MIN_FREE_BYTES;
    }

    /** A phone or tablet, not a TV. */
    public boolean isPhone() {
        int type = SpkApplication.instance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type != Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public void setSelectedEpisode(ChannelBean.SourcesBean episode) {
        selectedEpisode = episode;
    }

    public int indexOfSelectedEpisode(List episodes) {
        return episodes.indexOf(selectedEpisode);
    }

    public void setSelectedSeason(int season) {
        selectedSeason = season;
    }

    /** Plays a VOD channel (its selected episode) and records it in the history. */
    public void playVideo(ChannelBean channel) {
        play(channel, HistoryRepository.record(channel, Constants.VIDEO_TYPE.BSVOD, selectedEpisode == null ? null : selectedEpisode.subTitle, resumePosition));
    }

    /** Hands a channel to the player, its record then the one that keeps the position; the next play starts at 0, online. */
    public void play(ChannelBean channel, HistoryBean record) {
        currentChannel.setValue(channel);
        playing = record;
        resumePosition = 0;
        offline = false;
    }

    /** The position (ms) that the player reached, kept in the record of what played. */
    public void keepPosition(long position) {
        if (playing != null) HistoryRepository.keepPosition(playing, position);
    }

    /** Plays a live channel: its source saved for it (else the first one), its subtitle languages offered, the saved one marked. */
    public void playLive(ChannelBean channel) {
        offline = false;
        resumePosition = 0;
        String saved = registry.ShortTitleRegistry.getInstance().getSourceTitles().get(String.valueOf(channel.getChid()));
        selectedEpisode = channel.getSources().isEmpty() ? null : channel.getSources().get(0);
        for (ChannelBean.SourcesBean source : channel.getSources()) {
            if (saved != null && saved.equals(source.subTitle)) selectedEpisode = source;
        }
        liveSubtitleList = new ArrayList();
        String savedLanguage = registry.ShortTitleRegistry.getInstance().getSubtitleLanguages().get(String.valueOf(channel.getChid()));
        for (String language : channel.subtitles) liveSubtitleList.add(new org.welbenix.android.beans.SubtitleMenu(language, language.equals(savedLanguage)));
        app.core.ChannelCache.channelMap.put(channel.getChid(), channel);
        play(channel, HistoryRepository.record(channel, Constants.VIDEO_TYPE.BSLIVE, null, 0));
    }

    public void playVideoSeries(int position, ChannelBean channel, List episodes) {
        setSelectedEpisode((ChannelBean.SourcesBean) episodes.get(position));
        playVideo(channel);
    }

    /** Back from the VOD detail page to its grid. */
    public void handleBack() {
        org.welbenix.android.Spark spark = org.welbenix.android.utils.SparkHolder.INSTANCE.spark;
        if (spark != null && spark.vodFragment != null) spark.vodFragment.closeDetail();
    }
}
