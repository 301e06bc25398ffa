/*
 * Plays a clicked episode from a season page held by a SeasonHolder. When the fragment's view
 * model is enabled, it stores the pager's current season, replaces the view model's episode list
 * with this season's episodes, selects the clicked one and plays it as a series; otherwise it only
 * shows a toast.
 */
package app.home;

import android.view.View;

import app.list.EpisodeListener;
import app.list.SeasonData;
import com.nexdev.fluap2p.R;

import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.PrefUtils;

public final class SeasonEpisodeClickListener implements EpisodeListener {
    public final SeasonHolder holder;
    public final SeasonData episodes;

    public SeasonEpisodeClickListener(final SeasonHolder holder, final SeasonData episodes) {
        this.holder = holder;
        this.episodes = episodes;
    }

    /**
     * Episode click handler
     */
    @Override
    public void onItemClick(int position, View view) {
        if (!holder.fragment.viewModel.getEnable()) {
            PrefUtils.showToast(holder.fragment.getContext(), holder.fragment.getResources().getString(R.string.advise_delete_outdated_programs));
        } else {
            ChannelFragment fragment = holder.fragment;
            // The season index is read from the pager's current page at click time.
            fragment.viewModel.setSelectedSeason(holder.pager.getCurrentItem());
            // Clearing before addAll replaces the list instead of appending, so no episodes of a
            // season shown earlier remain.
            fragment.viewModel.vodEpisodeList.clear();
            fragment.viewModel.vodEpisodeList.addAll(episodes.items);
            // The same position indexes episodes.items here and in playVideoSeries.
            fragment.viewModel.setSelectedEpisode((ChannelBean.SourcesBean) episodes.items.get(position));
            fragment.viewModel.playVideoSeries(position, holder.channel, episodes.items);
        }
    }
}
