/*
 * Plays the clicked episode of one season list as part of the channel's series, or, when the view
 * model is not enabled, only shows a toast.
 */
package app.home;

import android.view.View;

import app.list.EpisodeListener;
import app.list.SeasonData;
import com.nexdev.fluap2p.R;

import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.PrefUtils;

public final class EpisodeClickListener implements EpisodeListener {
    public final ChannelFragment fragment;
    public final SeasonData episodes;
    public final ChannelBean channel;

    public EpisodeClickListener(ChannelFragment fragment, SeasonData episodes, ChannelBean channel) {
        this.fragment = fragment;
        this.episodes = episodes;
        this.channel = channel;
    }

    @Override
    public final void onItemClick(int position, View view) {
        if (!fragment.viewModel.getEnable()) {
            PrefUtils.showToast(fragment.getContext(), fragment.getResources().getString(R.string.advise_delete_outdated_programs));
        } else {
            // position is used as an index into episodes.items for both calls, so it must lie
            // within that list, and the view model receives the same list the index refers to.
            fragment.viewModel.setSelectedEpisode((ChannelBean.SourcesBean) episodes.items.get(position));
            fragment.viewModel.playVideoSeries(position, channel, episodes.items);
        }
    }
}
