/*
 * Builds a history screen from fragment_history. It shows horizontal lists of history records and
 * of favorites, and on phones a downloads panel with movie and series lists. onCreateView inflates
 * the layout and wires every list and button, and onViewCreated fills the downloads panel, then
 * keeps it and the record lists current by observing the download controller's live state and the
 * history repository's changes. Selection is shared state: selectedKeys holds download keys and
 * record keys in one set, showSelection mirrors it into both download adapters and the delete
 * button, and deleteSelected removes the matching downloads and records. The static list fields
 * are set while the view is created and cleared in onDestroyView.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

import download.ChannelRequest;
import download.DownloadController;
import download.DownloadStatus;
import download.MediaItem;
import app.core.HistoryRepository;
import app.list.DownloadAdapter;
import app.list.DpadKeyListener;
import app.list.ItemClickListener;
import org.welbenix.android.Spark;
import java.util.List;
import app.list.HistoryAdapter;
import app.player.PlayerController;
import app.task.Operation;
import strings.StringDecoder;
import org.welbenix.android.Constants;
import app.list.HistoryHolder;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.HistoryBean;
import org.welbenix.android.viewmodel.SparkViewModel;

public class VodFragment2 extends BaseFragment
        implements View.OnKeyListener,
        View.OnFocusChangeListener,
        View.OnTouchListener {
    public static final String primaryKey;
    public static final String secondaryKey;
    public static final Pattern matchPattern;

    public static VodHandler alertDialog;

    public static RecyclerView playlistList;
    public static RecyclerView favoritesList;
    public static RecyclerView recentList;
    public static DownloadDetails downloadDetails;
    public static Constants.VIDEO_TYPE videoType;
    public static int savedPosition;

    static {
        NativeUtil.classes2Init0(149);
        primaryKey = StringDecoder.decode("", "");
        secondaryKey = StringDecoder.decode("", "");
        matchPattern = Pattern.compile(StringDecoder.decode("", ""), Pattern.CASE_INSENSITIVE);
        savedPosition = -1;
    }

    public SparkViewModel viewModel;
    public View rootView;
    public RelativeLayout rootLayout;
    public LinearLayout contentLayout;
    public NestedScrollView scrollView;
    public RecyclerView recentRecycler;
    public HistoryAdapter recentAdapter;
    public TextView recentTitle;
    public RecyclerView favoritesRecycler;
    public HistoryAdapter favoritesAdapter;
    public TextView favoritesTitle;
    public TextView favoritesEmptyText;
    public RecyclerView vodRecycler;
    public TextView vodTitle;
    public HistoryAdapter vodAdapter;
    public RelativeLayout headerLayout;
    public RelativeLayout downloadsLayout;
    public LinearLayout downloadsPanel;
    public TextView downloadCountText;
    public TextView downloadUsedText;
    public TextView downloadFreeText;
    public LinearLayout historyPanel;
    public LinearLayout optionsPanel;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView historyTitle;
    public TextView seriesTitle;
    public RecyclerView historyRecycler;
    public RecyclerView seriesRecycler;
    public DownloadAdapter historyAdapter;
    public DownloadAdapter seriesAdapter;
    /**
     * Mirrors whether selectedKeys is non-empty; only showSelection updates it.
     */
    public boolean hasSelection = false;
    /**
     * Holds DownloadAdapter keys of download items and type:chid keys of records side by side.
     */
    public final HashSet selectedKeys = new HashSet<>();
    public final HashSet pendingKeys = new HashSet<>();
    public int lastPosition = -1;
    public boolean pendingRefresh = false;
    public int focusedIndex = -1;
    public int lastSelectedRow = 0;
    public int sourceIndex = 0;
    public int viewMode = 0;
    public PlayerController playerController = null;
    public FrameLayout playerContainer = null;

    /**
     * Returns false when nothing was refreshed, meaning the fragment is not added, the device is
     * not a phone or the panel is not bound yet, and also when there are no downloads. Returns
     * true only after the panel has been filled.
     */
    public final boolean refreshDownloads() {
        boolean refreshed = true;
        // downloadsPanel is null until onCreateView has run, so an earlier call does nothing and
        // returns false.
        if (isAdded() && viewModel.isPhone() && downloadsPanel != null) {
            DownloadStatus status = DownloadController.getInstance().getStatus(requireContext());
            ArrayList historyItems = (ArrayList) status.historyItems;
            boolean historyEmpty = historyItems.isEmpty();
            ArrayList seriesItems = (ArrayList) status.seriesItems;
            boolean seriesEmpty = seriesItems.isEmpty();
            boolean hasDownloads = !historyEmpty || !seriesEmpty;
            downloadsPanel.setVisibility(hasDownloads ? View.VISIBLE : View.GONE);
            // With no downloads the whole selection is emptied, record keys included, and both
            // download adapters are told so through showSelection.
            if (!hasDownloads) {
                selectedKeys.clear();
                hasSelection = false;
                showSelection();
                return false;
            }
            downloadCountText.setText(getResources().getString(R.string.vod_downloads_items, status.itemCount));
            Context usedContext = requireContext();
            // A zero or negative byte count is shown as an empty string in the format instead of a
            // size such as 1.5 GB.
            long usedBytes = status.usedBytes;
            downloadUsedText.setText(getResources().getString(R.string.vod_downloads_used,
                    usedBytes <= 0L ? "" : Formatter.formatFileSize(usedContext, usedBytes)));
            Context freeContext = requireContext();
            long freeBytes = status.freeBytes;
            downloadFreeText.setText(getResources().getString(R.string.vod_downloads_free,
                    freeBytes <= 0L ? "" : Formatter.formatFileSize(freeContext, freeBytes)));
            if (historyPanel != null) {
                // The history_downloads_empty panel is hidden whenever there is at least one
                // download.
                historyPanel.setVisibility(View.GONE);
            }
            historyTitle.setVisibility(!historyEmpty ? View.VISIBLE : View.GONE);
            historyRecycler.setVisibility(!historyEmpty ? View.VISIBLE : View.GONE);
            seriesTitle.setVisibility(!seriesEmpty ? View.VISIBLE : View.GONE);
            seriesRecycler.setVisibility(!seriesEmpty ? View.VISIBLE : View.GONE);
            historyAdapter.setItems(historyItems);
            seriesAdapter.setItems(seriesItems);
            // Keep only selections that still exist in the download lists
            HashSet keys = new HashSet<>();
            addKeys(keys, historyItems);
            addKeys(keys, seriesItems);
            selectedKeys.retainAll(keys);
            showSelection();
        } else {
            refreshed = false;
        }
        return refreshed;
    }

    public static native void V(VodFragment2 frag, int type, String name);

    /* plays a downloaded source from the cache, and records it in the history */
    public static void playDownload(VodFragment2 frag, MediaItem mediaItem, ChannelRequest originalRequest) {
        HistoryBean record = recordDownload(mediaItem, originalRequest);
        // Playback from a download is marked offline and always starts at position 0. The history
        // record is written first and passed to play.
        frag.viewModel.offline = true;
        frag.viewModel.resumePosition = 0;
        frag.viewModel.setSelectedEpisode(originalRequest.source);
        frag.viewModel.play(originalRequest.channel, record);
    }

    public static native void X(VodFragment2 frag, String url);

    public static HistoryBean recordDownload(MediaItem item, ChannelRequest request) {
        // The record is made under type BSVOD from the request's channel and its source's
        // subTitle, with position 0.
        return HistoryRepository.record(request.channel, Constants.VIDEO_TYPE.BSVOD, request.source.subTitle, 0);
    }

    public static native void d0(HashSet target, ArrayList items);

    /* the keys of the items */
    public static void addKeys(HashSet target, ArrayList items) {
        // Each item must be a MediaItem, or the cast throws.
        for (Object item : items) target.add(DownloadAdapter.keyOf((MediaItem) item));
    }

    public static native boolean k0(HistoryBean item);

    public static native boolean l0(HistoryBean item);

    public static native boolean m0(RecyclerView rv);

    public static native void r0(int index, DownloadDetails details);

    public static native String v0(ChannelBean channel);

    public static native void w0(HistoryAdapter adapter, int index);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to the activity, so this fragment shares one instance with
        // every other fragment of that activity that uses it.
        viewModel = new ViewModelProvider(requireActivity()).get(SparkViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        rootLayout = rootView.findViewById(R.id.history_root);
        scrollView = rootView.findViewById(R.id.history_scroll);
        contentLayout = rootView.findViewById(R.id.history_content);
        headerLayout = rootView.findViewById(R.id.history_header);
        bannerImage = rootView.findViewById(R.id.history_banner_image);
        bannerTitle = rootView.findViewById(R.id.history_banner_title);
        recentTitle = rootView.findViewById(R.id.history_recent_title);
        favoritesTitle = rootView.findViewById(R.id.history_favorites_title);
        favoritesEmptyText = rootView.findViewById(R.id.history_favorites_empty);
        vodTitle = rootView.findViewById(R.id.history_vod_title);
        // Each favorite channel is wrapped as a BSVOD HistoryBean dated now, so that the favorites
        // list can use a HistoryAdapter. A channel without a name gets an empty one.
        ArrayList<HistoryBean> favorites = new ArrayList<>();
        for (ChannelBean channel : Spark.favoriteRepository.getFavorites()) {
            HistoryBean favorite = new HistoryBean();
            favorite.type = Constants.VIDEO_TYPE.BSVOD;
            favorite.chid = channel.getChid();
            favorite.name = channel.getName() == null ? "" : channel.getName().getInit();
            favorite.date = new java.util.Date();
            favorite.channel = channel;
            favorites.add(favorite);
        }
        // The empty-favorites text depends on the favorites as they stand when the view is
        // created.
        favoritesEmptyText.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        // The list is kept both in the instance field and in the static favoritesList, and its
        // adapter in favoritesAdapter.
        favoritesRecycler = favoritesList = records(R.id.history_favorites_rview, favoritesAdapter = new HistoryAdapter(favorites, Constants.VIDEO_TYPE.BSVOD, requireActivity(), false));
        // This must run after rootView is set, because records looks its lists up in rootView.
        refreshRecords();
        downloadsLayout = rootView.findViewById(R.id.history_downloads);
        downloadsPanel = rootView.findViewById(R.id.history_downloads_panel);
        historyPanel = rootView.findViewById(R.id.history_downloads_empty);
        optionsPanel = rootView.findViewById(R.id.history_options);
        downloadCountText = rootView.findViewById(R.id.history_download_count);
        downloadUsedText = rootView.findViewById(R.id.history_download_used);
        downloadFreeText = rootView.findViewById(R.id.history_download_free);
        historyTitle = rootView.findViewById(R.id.history_movies_title);
        seriesTitle = rootView.findViewById(R.id.history_series_title);
        // Shared by both download lists. Kind 1 toggles the item's key in the selection, and any
        // other kind plays the item's episode at index episode.
        ItemSelectListener downloads = (item, kind, episode) -> {
            if (kind == 1) {
                String key = DownloadAdapter.keyOf(item);
                // remove returns false when the key was absent, so the key is then added, which
                // makes this a toggle.
                if (!selectedKeys.remove(key)) selectedKeys.add(key);
                showSelection();
            } else {
                playDownload(this, item, new ChannelRequest(item.channel, item.episodes.get(episode)));
            }
        };
        historyRecycler = downloads(R.id.history_movies_rview, historyAdapter = new DownloadAdapter(requireContext(), downloads));
        seriesRecycler = downloads(R.id.history_series_rview, seriesAdapter = new DownloadAdapter(requireContext(), downloads));
        rootView.findViewById(R.id.history_select).setOnClickListener(v -> {
            // historyAdapter's flag decides selection mode for both adapters; leaving the mode
            // also empties the selection.
            boolean selecting = !historyAdapter.selectable;
            historyAdapter.selectable = selecting;
            seriesAdapter.selectable = selecting;
            if (!selecting) selectedKeys.clear();
            showSelection();
        });
        rootView.findViewById(R.id.history_delete).setOnClickListener(v -> {
            // deleteSelected gets its own copy of the keys, after which the selection is emptied
            // and the panel redrawn.
            deleteSelected(new HashSet(selectedKeys));
            selectedKeys.clear();
            refreshDownloads();
        });
        playerContainer = rootView.findViewById(R.id.history_player);
        return rootView;
    }

    /* the records lists as the records now stand: a record played again resumes from the position last kept */
    private void refreshRecords() {
        List<HistoryBean> records = HistoryRepository.records();
        // Each call builds new adapters and listeners, replacing the earlier ones. The recent list
        // (BSLIVE) and the playlist (BSVOD) each get a separate copy of the same records.
        recentRecycler = recentList = records(R.id.history_vod_rview, recentAdapter = new HistoryAdapter(new ArrayList<>(records), Constants.VIDEO_TYPE.BSLIVE, requireActivity(), false));
        vodRecycler = playlistList = records(R.id.history_playlist_rview, vodAdapter = new HistoryAdapter(new ArrayList<>(records), Constants.VIDEO_TYPE.BSVOD, requireActivity(), true));
    }

    /* a records list: its adapter, the D-pad (kind 2) and a click that resumes the record */
    private RecyclerView records(int id, HistoryAdapter adapter) {
        RecyclerView list = rootView.findViewById(id);
        // Record lists scroll horizontally, while download lists use the default vertical layout.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.setOnKeyListener(new DpadKeyListener(adapter, 2, list));
        adapter.itemListener = new ItemClickListener(1);
        adapter.itemListener.target = this;
        return list;
    }

    private RecyclerView downloads(int id, DownloadAdapter adapter) {
        RecyclerView list = rootView.findViewById(id);
        // Download lists get no key listener; their clicks come through the adapter's
        // ItemSelectListener.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /* the selection shows: selected cards marked, delete offered while something is selected */
    public final void showSelection() {
        // Needs rootView and both download adapters, so it is valid only after onCreateView.
        hasSelection = !selectedKeys.isEmpty();
        rootView.findViewById(R.id.history_delete).setEnabled(hasSelection);
        for (DownloadAdapter adapter : new DownloadAdapter[] {historyAdapter, seriesAdapter}) {
            // The adapters' expandedIds are replaced by the whole selection, record keys included,
            // and every row is rebound.
            adapter.expandedIds.clear();
            adapter.expandedIds.addAll(selectedKeys);
            adapter.notifyDataSetChanged();
        }
    }

    public final native void B0();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the static references so that they do not keep the destroyed views.
        recentList = favoritesList = playlistList = null;
    }

    /* the downloads panel follows the downloads, the records lists the records */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The panel is filled once before the observers are added. Observers tied to the view
        // lifecycle stop with the view, and LiveData may deliver its current value as soon as
        // observation starts.
        refreshDownloads();
        DownloadController.getInstance().liveState.observe(getViewLifecycleOwner(), tick -> refreshDownloads());
        HistoryRepository.changes.observe(getViewLifecycleOwner(), tick -> refreshRecords());
    }

    public final native void Y(int row);

    public final native void Z();

    public final native void a0(ArrayList items, ArrayList entries);

    /* deletes the selected downloads (all their episodes) and records */
    public final Operation deleteSelected(HashSet keys) {
        for (DownloadAdapter adapter : new DownloadAdapter[] {historyAdapter, seriesAdapter}) {
            for (Object entry : adapter.items) {
                MediaItem item = (MediaItem) entry;
                // Only items whose DownloadAdapter key is in the set are deleted, and every
                // episode of such an item is removed.
                if (!keys.contains(DownloadAdapter.keyOf(item))) continue;
                for (ChannelBean.SourcesBean episode : item.episodes) {
                    // A download is identified by the pair of channel and episode.
                    DownloadController.getInstance().removeDownload(DownloadController.downloadId(item.channel, episode));
                }
            }
        }
        // Records match on their type:chid key, the same key that onRecordClick and isSelected
        // build.
        for (HistoryBean record : HistoryRepository.records()) {
            if (isSelected(record, keys)) {
                HistoryRepository.remove(record);
            }
        }
        // Returns a new Operation with nothing attached to it.
        return new Operation();
    }

    public final native ArrayList f0(HashSet keys);

    public final native ArrayList g0(HashSet keys);

    public final native HashSet h0();

    /* plays a record again from where it stopped */
    public final void playRecord(ChannelBean channel, HistoryBean history) {
        viewModel.offline = false;
        // A record is played online, resuming at its stored lastPosition.
        viewModel.resumePosition = history.lastPosition;
        // Defaults to the first source, or to null when there are none. channel.getSources() must
        // not be null.
        ChannelBean.SourcesBean episode = channel.getSources().isEmpty() ? null : channel.getSources().get(0);
        // The last source whose subTitle equals the record's wins. With sources A "E1" and B "E2"
        // and record subTitle "E2" it picks B, and a null record subTitle keeps A.
        for (ChannelBean.SourcesBean source : channel.getSources()) {
            if (source.subTitle != null && source.subTitle.equals(history.subTitle)) episode = source;
        }
        viewModel.setSelectedEpisode(episode);
        viewModel.playVideo(channel);
    }

    public final native void j0();

    public final native void n0();

    /* a record: selected in selection mode, else played again */
    public final void onRecordClick(HistoryBean item) {
        if (historyAdapter.selectable) {
            // The key is built as type:chid, as in isSelected, so it lives in the same set as the
            // download keys.
            String key = item.type + ":" + item.chid;
            if (!selectedKeys.remove(key)) selectedKeys.add(key);
            showSelection();
        } else if (item.channel != null) {
            playRecord(item.channel, item);
        }
    }

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native boolean onKey(View v, int keyCode, KeyEvent event);

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    public final native void p0();

    public final native void s0(HistoryBean item, HistoryHolder holder);

    public final native boolean t0(int direction);

    public final native boolean u0();

    public final native void x0();

    public final native void y0(int pos);

    /**
     * Checks for the type:chid key that onRecordClick adds to the selection.
     */
    public final boolean isSelected(HistoryBean item, HashSet keys) {
        return keys.contains(item.type + ":" + item.chid);
    }
}
