/*
 * Acts on one channel of a ChannelFragment, with the fixed mode choosing the job. In the favorite
 * path the fragment supplies a busy flag and its current star state. The repository is changed
 * before the toast, the group rebuild and the star update, and then the VOD fragment's channel
 * adapter, reached through the global Spark holder, is patched in place instead of rebuilt. In the
 * play path every branch first checks that the fragment's view model is enabled, then hands it the
 * chosen episode before asking it to play.
 */
package app.home;

import android.view.View;

import com.nexdev.fluap2p.R;
import com.tencent.mars.xlog.Log;

import java.util.List;

import app.core.FavoriteRepository;
import app.core.GroupCache;
import app.list.ChannelListAdapter;
import strings.StringDecoder;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.PrefUtils;
import org.welbenix.android.utils.SparkHolder;

/**
 * Shared click handler for two buttons:
 *
 * 1. Bookmark button (mode 0): Add/remove channel from favorites
 *    - Updates the favorites
 *    - Rebuilds the groups
 *    - Updates the channel list of the VOD fragment
 *
 * 2. Play button (other modes): Play the channel
 *    - Plays a single source directly
 *    - For series, plays the selected episode
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final int mode;
    public final ChannelFragment fragment;        // Fragment context
    public final ChannelBean channel;  // Channel to operate on

    public ChannelClickListener(final ChannelFragment fragment, final ChannelBean channel, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.channel = channel;
    }

    /**
     * Click handler for both bookmark and play buttons
     */
    @Override
    public void onClick(View view) {
        ChannelFragment fragment = this.fragment;
        ChannelBean channel = this.channel;
        switch (mode) {
            case 0:
                // While the fragment reports a favorite change in progress, the click is dropped,
                // so one change cannot overlap another.
                if (fragment.favoriteBusy) {
                    return;
                }

                // newState is the state after this click: true means the channel is being added.
                boolean newState = !fragment.isFavorite;
                // Without a context, no toast or string can be shown, and without a repository
                // nothing can be changed, so it returns before any state is touched.
                if (fragment.getContext() == null || Spark.favoriteRepository == null) {
                    return;
                }

                // A channel with no name gives an empty prefix, so the toast text then starts with
                // a space.
                String initial = (channel.getName() != null) ? channel.getName().getInit() : "";
                if (newState) {
                    FavoriteRepository.addFavorite(channel);
                    PrefUtils.showToast(
                            fragment.getContext(),
                            initial + " " + fragment.getResources().getString(R.string.favorited)
                    );
                } else {
                    Spark.favoriteRepository.removeFavorite(channel);
                    PrefUtils.showToast(
                            fragment.getContext(),
                            initial + " " + fragment.getResources().getString(R.string.remove_fav)
                    );
                }

                GroupCache.rebuildGroups();

                // Update star icon (filled/hollow)
                fragment.updateFavoriteState(newState);

                // Update channel list
                Spark spark = SparkHolder.INSTANCE.spark;
                // If Spark or its VOD fragment is absent, only the fragment's own star has been
                // updated and the click ends here.
                VodFragment vodFragment = spark != null
                        ? spark.vodFragment
                        : null;

                if (vodFragment != null) {

                    ChannelListAdapter adapter = vodFragment.channelAdapter;

                    if (adapter != null && adapter.items != null) {

                        // Find item in current adapter
                        long chid = channel.getChid();
                        int pos = -1;

                        // Linear scan by chid where the first match wins. pos stays -1 when the
                        // channel is not in the list currently shown.
                        for (int i = 0; i < adapter.items.size(); i++) {
                            ChannelBean ch = (ChannelBean) adapter.items.get(i);
                            if (ch != null && ch.getChid() == chid) {
                                pos = i;
                                break;
                            }
                        }

                        if (pos < 0) {

                            // Display mode -5 shows the favorites: reload it with the new favorite
                            if (adapter.displayMode == -5 && newState) {

                                Log.i(
                                        VodFragment.TAG,
                                        StringDecoder.decode("", "") + chid
                                );

                                // The favorites view was shown without this channel, so it is
                                // refilled wholesale from the repository. Removing a channel that
                                // is not listed needs no change, and neither does any other
                                // display mode.
                                adapter.items.clear();
                                adapter.items.addAll(Spark.favoriteRepository.getFavorites());
                                // Hides the empty-favorites hint and shows the list, the reverse
                                // of the swap made below when the last favorite is removed.
                                VodFragment.favoriteHint.setVisibility(View.GONE);
                                VodFragment.channelRecyclerView.setVisibility(View.VISIBLE);
                                Log.i(
                                        VodFragment.TAG,
                                        StringDecoder.decode("", "") + adapter.items.size()
                                );
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        // If currently showing favorites list, remove item
                        if (adapter.displayMode == -5 && !newState) {

                            // Saved before the removal so that the old highlighted row can be
                            // redrawn afterwards.
                            int previousSelected = adapter.selectedPosition;

                            // notifyItemRemoved, called after the list change, lets the
                            // RecyclerView update only that row instead of rebinding all of them.
                            adapter.items.remove(pos);
                            adapter.notifyItemRemoved(pos);

                            if (adapter.items.isEmpty()) {
                                // Show empty favorites hint
                                VodFragment.channelRecyclerView.setVisibility(View.GONE);
                                VodFragment.favoriteHint.setVisibility(View.VISIBLE);
                            } else {
                                // Focus moves to the row that slid into pos, or to the new last
                                // row. Removing pos 1 of 5 keeps index 1, while removing pos 4 of
                                // 5 leaves 4 items and gives index 3.
                                int nextFocus = Math.min(pos, adapter.items.size() - 1);

                                // Move focus and selection to the nearest remaining item
                                adapter.focusPosition = nextFocus;
                                adapter.selectedPosition = nextFocus;
                                adapter.notifyItemChanged(nextFocus);

                                // Restore previous highlighted row if different
                                if (previousSelected != nextFocus &&
                                        previousSelected < adapter.items.size()) {

                                    // Redraws the previously highlighted row so it drops its
                                    // highlight. The bound check above skips an index that is now
                                    // past the end, such as 4 in a list of 4.
                                    adapter.notifyItemChanged(previousSelected);
                                }
                            }
                        } else {
                            // Just refresh star icon
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }
                break;
            default:
                // When the view model is not enabled, nothing plays and a toast advises removing
                // outdated programs.
                if (!fragment.viewModel.getEnable()) {
                    PrefUtils.showToast(fragment.getContext(), fragment.getResources().getString(R.string.advise_delete_outdated_programs));
                } else {
                    List<ChannelBean.SourcesBean> sources = channel.getSources();
                    int selectedSeason;
                    if (sources != null && !sources.isEmpty()) {
                        // A single source becomes the selected episode and is played as a plain
                        // video, not as a series.
                        if (sources.size() == 1) {
                            fragment.viewModel.setSelectedEpisode(sources.get(0));
                            fragment.viewModel.playVideo(channel);
                        } else {
                            List sourcesList = fragment.collectSources(channel);

                            if (sourcesList != null && !sourcesList.isEmpty()) {
                                // The view model's current episode chooses the start index. Any
                                // index outside 0..size-1, for example -1 when it is not in the
                                // list, falls back to the first episode.
                                int selected = fragment.viewModel.indexOfSelectedEpisode(sourcesList);
                                selectedSeason = selected;

                                if (selected < 0 || selected >= sourcesList.size()) {
                                    selectedSeason = 0;
                                }

                                fragment.viewModel.setSelectedEpisode((ChannelBean.SourcesBean) sourcesList.get(selectedSeason));
                                fragment.viewModel.playVideoSeries(selectedSeason, channel, sourcesList);
                            } else {
                                PrefUtils.showToast(fragment.getContext(), fragment.getResources().getString(R.string.no_source));
                            }
                        }
                    } else {
                        // A null or empty source list gives the same no-source toast as an empty
                        // episode list.
                        PrefUtils.showToast(fragment.getContext(), fragment.getResources().getString(R.string.no_source));
                    }
                }
                break;
        }
    }
}
