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
import app.list.DownloadAdapter;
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

    public static androidx.appcompat.app.e_2 alertDialog;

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
    public boolean hasSelection = false;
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

    public final boolean refreshDownloads() {
        boolean refreshed = true;
        if (isAdded() && viewModel.isPhone() && downloadsPanel != null) {
            DownloadStatus status = DownloadController.getInstance().getStatus(requireContext());
            ArrayList historyItems = (ArrayList) status.historyItems;
            boolean historyEmpty = historyItems.isEmpty();
            ArrayList seriesItems = (ArrayList) status.seriesItems;
            boolean seriesEmpty = seriesItems.isEmpty();
            boolean hasDownloads = !historyEmpty || !seriesEmpty;
            downloadsPanel.setVisibility(hasDownloads ? View.VISIBLE : View.GONE);
            if (!hasDownloads) {
                selectedKeys.clear();
                hasSelection = false;
                A0();
                return false;
            }
            downloadCountText.setText(getResources().getString(R.string.vod_downloads_items, status.itemCount));
            Context usedContext = requireContext();
            long usedBytes = status.usedBytes;
            downloadUsedText.setText(getResources().getString(R.string.vod_downloads_used,
                    usedBytes <= 0L ? "" : Formatter.formatFileSize(usedContext, usedBytes)));
            Context freeContext = requireContext();
            long freeBytes = status.freeBytes;
            downloadFreeText.setText(getResources().getString(R.string.vod_downloads_free,
                    freeBytes <= 0L ? "" : Formatter.formatFileSize(freeContext, freeBytes)));
            if (historyPanel != null) {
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
            e0(keys, historyItems);
            e0(keys, seriesItems);
            selectedKeys.retainAll(keys);
            A0();
        } else {
            refreshed = false;
        }
        return refreshed;
    }

    public static native void V(VodFragment2 frag, int type, String name);

    public static native void W(VodFragment2 frag, MediaItem mediaItem, ChannelRequest originalRequest);

    public static native void X(VodFragment2 frag, String url);

    public static native HistoryBean b0(MediaItem item, ChannelRequest request);

    public static native void d0(HashSet target, ArrayList items);

    public static native void e0(HashSet target, ArrayList items);

    public static native boolean k0(HistoryBean item);

    public static native boolean l0(HistoryBean item);

    public static native boolean m0(RecyclerView rv);

    public static native void r0(int index, DownloadDetails details);

    public static native String v0(ChannelBean channel);

    public static native void w0(HistoryAdapter adapter, int index);

    @Override
    public final native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public final native void A0();

    public final native void B0();

    @Override
    public final native void onDestroyView();

    @Override
    public final native void onPause();

    @Override
    public final native void onStop();

    @Override
    public final native void onViewCreated(View view, Bundle savedInstanceState);

    public final native void Y(int row);

    public final native void Z();

    public final native void a0(ArrayList items, ArrayList entries);

    public final native Operation c0(HashSet keys);

    public final native ArrayList f0(HashSet keys);

    public final native ArrayList g0(HashSet keys);

    public final native HashSet h0();

    public final native void i0(ChannelBean channel, HistoryBean history);

    public final native void j0();

    public final native void n0();

    public final native void o0(HistoryBean item);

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

    public final native boolean z0(HistoryBean item, HashSet keys);
}
