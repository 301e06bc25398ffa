package org.welbenix.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.beans.ChannelBean;

/** The main activity's state: what plays, and the VOD detail page's choices. */
public class SparkViewModel extends ViewModel {
    public final MutableLiveData<ChannelBean> currentChannel = new MutableLiveData<>();
    public List vodEpisodeList = new ArrayList();
    public List liveSubtitleList = new ArrayList();
    public int subtitleLocationIndex = 0;
    public ChannelBean.SourcesBean selectedEpisode;
    public int selectedSeason = 0;

    public boolean getEnable() {
        return true;
    }

    public boolean isPhone() {
        return false;
    }

    public void setSelectedEpisode(ChannelBean.SourcesBean episode) {
        selectedEpisode = episode;
    }

    public int getSelectedEpisode(List episodes) {
        return Math.max(0, episodes.indexOf(selectedEpisode));
    }

    public void setSelectedSeason(int season) {
        selectedSeason = season;
    }

    public void playVideo(ChannelBean channel) {
        currentChannel.setValue(channel);
    }

    public void playVideoSeries(int position, ChannelBean channel, List episodes) {
        setSelectedEpisode((ChannelBean.SourcesBean) episodes.get(position));
        currentChannel.setValue(channel);
    }

    public void handleBack() {}
}
