/*
 * Builds the VOD detail page for the channel that newInstance sets. onCreateView fills the header
 * from the channel, wires play, favourite, download and back to listener objects, shows the
 * favourite state taken from the repository, then lays out the episodes. Episodes go to season
 * tabs when any source has a positive season, and otherwise to one horizontal list when there are
 * at least two sources. The fields are public so those listeners and the season pages can reach
 * the fragment, its binding and its favourite state.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.nexdev.fluap2p.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.list.EpisodeAdapter;
import app.list.HistoryAdapter;
import app.list.SeasonAdapter;
import app.list.SeasonData;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.databinding.FragmentVodDetailBinding;
import org.welbenix.android.viewmodel.SparkViewModel;

/**
 * The VOD detail page of a channel: its name, picture and description, play, favourite, download and back, and its
 * episodes: as season tabs over a pager when they have seasons, else as one list.
 */
public class ChannelFragment extends BaseFragment {
    /**
     * Set by newInstance and read throughout onCreateView, so it must be set before the view is
     * created.
     */
    public ChannelBean channel;
    public SparkViewModel viewModel;
    /**
     * Mirrors the icon and text last shown by updateFavoriteState.
     */
    public boolean isFavorite;
    public boolean favoriteBusy;
    public FragmentVodDetailBinding binding;

    public static ChannelFragment newInstance(ChannelBean channel) {
        ChannelFragment fragment = new ChannelFragment();
        fragment.channel = channel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(SparkViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vod_detail, container, false);
        // A channel with no name shows an empty title.
        binding.vodDetailName.setText(channel.getName() == null ? "" : channel.getName().getInit());
        binding.vodDescription.setText(channel.description);
        // Falls back to the app logo when the poster cannot be loaded.
        com.bumptech.glide.Glide.with(binding.vodImage).load(HistoryAdapter.posterUrlOf(channel)).error(R.mipmap.home_logo).into(binding.vodImage);
        // The same listener class serves play (1) and the favourite button (0), told apart by its
        // last argument.
        binding.vodPlay.setOnClickListener(new ChannelClickListener(this, channel, 1));
        binding.addToFavoritesButton.setOnClickListener(new ChannelClickListener(this, channel, 0));
        binding.downloadButton.setOnClickListener(new DownloadClickListener2(this, channel));
        binding.backImage.setOnClickListener(new DownloadClickListener2(this));
        boolean favorite = false;
        // Compares by chid rather than by object, so a favourite parsed from the saved preferences
        // still matches; the OR stays true once any one matches.
        for (ChannelBean saved : Spark.favoriteRepository.getFavorites()) favorite |= saved.getChid() == channel.getChid();
        updateFavoriteState(favorite);
        showEpisodes();
        binding.vodPlay.requestFocus();
        return binding.getRoot();
    }

    /* seasons as tabs over their pages; without seasons, several sources as one list */
    private void showEpisodes() {
        // A TreeMap keeps seasons in ascending number, so the tabs come out in order: sources in
        // seasons 3, 1, 3 give keys [1, 3], with season 1 holding one source and season 3 holding
        // two. Sources with season 0 or below are left out.
        TreeMap<Integer, SeasonData> seasons = new TreeMap<>();
        for (ChannelBean.SourcesBean source : channel.getSources()) {
            if (source.season <= 0) continue;
            if (!seasons.containsKey(source.season)) seasons.put(source.season, new SeasonData());
            seasons.get(source.season).items.add(source);
        }
        if (!seasons.isEmpty()) {
            SeasonHolder holder = new SeasonHolder();
            holder.fragment = this;
            holder.pager = binding.viewPager;
            holder.channel = channel;
            // Taken from the same map as the adapter's values, so tab position i names the season
            // of page i.
            List<Integer> numbers = new ArrayList<>(seasons.keySet());
            binding.viewPager.setAdapter(new SeasonAdapter(holder, new ArrayList<>(seasons.values())));
            new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                    (tab, position) -> tab.setText(getString(R.string.season, numbers.get(position)))).attach();
            binding.vodSeasonLayout.setVisibility(View.VISIBLE);
        } else if (channel.getSources().size() > 1) {
            // The stub is inflated only in this branch, so with a single source and no seasons no
            // episode list appears.
            RecyclerView list = (RecyclerView) binding.vodVg.getViewStub().inflate();
            SeasonData all = new SeasonData();
            all.items.addAll(collectSources(channel));
            list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new EpisodeAdapter(all, new EpisodeClickListener(this, all, channel)));
        }
    }

    /** Shows whether the channel is a favourite. */
    public void updateFavoriteState(boolean favorite) {
        isFavorite = favorite;
        binding.addToFavoritesIcon.setImageResource(favorite ? R.mipmap.group_type_favorite : R.mipmap.underline_gray);
        binding.addToFavoritesText.setText(favorite ? R.string.in_favorites : R.string.add_favorite);
    }

    /** The channel's sources as its episodes. */
    public List<ChannelBean.SourcesBean> collectSources(ChannelBean channel) {
        return channel.getSources() == null ? new ArrayList<>() : new ArrayList<>(channel.getSources());
    }
}
