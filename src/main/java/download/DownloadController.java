package download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.task.PostedTask;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;
import com.tencent.mars.xlog.Log;

import json.JsonConverter;
import strings.StringDecoder;
import app.device.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.offline.VodOfflineDownloadService;
import org.welbenix.android.utils.PrefUtils;

/**
 * Singleton that owns the offline download engine: database provider, cache,
 * executors and the media3 {@link DownloadManager}.
 */
public final class DownloadController {

    static {
        NativeUtil.classes2Init0(170);
    }

    /** Log tag for download-related log messages. */
    public static final String logTag = StringDecoder.decode("", "");


    // ═════════════════════════════════════════════════════════════════════════
    // Static constants
    // ═════════════════════════════════════════════════════════════════════════

    /** Name of the cache directory inside the app's files directory. */
    public static final String cacheDirName = StringDecoder.decode("", "");

    public static final Pattern urlPattern = Pattern.compile(
            StringDecoder.decode("", ""),
            Pattern.CASE_INSENSITIVE);

    public static final Pattern namePattern = Pattern.compile(
            StringDecoder.decode("", ""));
    public static final Pattern sourcePattern = Pattern.compile(
            StringDecoder.decode("", ""), Pattern.CASE_INSENSITIVE);


    public static DownloadController instance;

    // ═════════════════════════════════════════════════════════════════════════
    // Instance fields
    // ═════════════════════════════════════════════════════════════════════════

    public final MutableLiveData liveState = new MutableLiveData(
            0L);

    /** JSON parser for deserializing {@link DownloadPayload} from request data. */
    public final JsonConverter jsonParser = new JsonConverter();

    /** Handler bound to the main looper. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final PostedTask refreshTask = new PostedTask(24, this);

    /** Application context — set once via {@link #initialize(Context)}. */
    public Context appContext;

    /** User-agent built from app name + version + device info. */
    public String userAgent;

    public SimpleCache cache;

    public StandaloneDatabaseProvider databaseProvider;

    public DownloadManager downloadManager;

    /** Executor for download worker threads. */
    public ExecutorService downloadExecutor;

    public ExecutorService releaseExecutor;

    public boolean initialized;

    // ── Runtime maps ─────────────────────────────────────────────────────────────

    public final ConcurrentHashMap activeDownloads = new ConcurrentHashMap();

    public final ConcurrentHashMap pendingDownloads = new ConcurrentHashMap();

    public final ConcurrentHashMap progressMap = new ConcurrentHashMap();

    public final ConcurrentHashMap downloadStates = new ConcurrentHashMap();

    public final ConcurrentHashMap errorMap = new ConcurrentHashMap();

    public final ConcurrentHashMap requestMap = new ConcurrentHashMap();

    // ═════════════════════════════════════════════════════════════════════════
    // Public query API
    // ═════════════════════════════════════════════════════════════════════════

    public static synchronized DownloadController getInstance() {
        if (instance == null) {
            instance = new DownloadController();
        }
        return instance;
    }

    /**
     * The downloaded channel with this chid: walks the completed (STATE_COMPLETED) downloads and parses each
     * request's payload; {@code null} when none matches.
     */
    public final ChannelBean getDownloadedChannel(int chid) {
        if (downloadManager == null) return null;
        int stateCompleted = 3; // STATE_COMPLETED
        DownloadCursor query = null;
        try {
            query = downloadManager.getDownloadIndex()
                .getDownloads(new int[]{ stateCompleted });
            while (query.moveToNext()) {
                DownloadPayload payload = parseRequest(query.getDownload().request);
                if (payload != null && payload.channel != null && payload.channel.getChid() == chid) return payload.channel;
            }
        } catch (IOException ex) {
            String message = StringDecoder.decode("", "") + ex.getMessage();
            boolean debug = PrefUtils.debug;
            Log.i(logTag, message);
        } finally {
            if (query != null) query.close();
        }
        return null;
    }

    /**
     * Returns {@code true} if there are any downloads in the
     * {@code STATE_QUEUED}, {@code STATE_DOWNLOADING} or {@code STATE_RESTARTING} state.
     */
    public final boolean hasDownloads() {
        if (downloadManager == null) return false;
        int stateQueued = 0;
        int stateDownloading = 2;
        int stateRestarting = 7;
        DownloadCursor query = null;
        try {
            query = downloadManager.getDownloadIndex()
                .getDownloads(stateQueued, stateDownloading, stateRestarting);
            return query.moveToNext();
        } catch (IOException ex) {
            String message = StringDecoder.decode("", "") + ex.getMessage();
            boolean debug = PrefUtils.debug;
            Log.i(logTag, message);
            return false;
        } finally {
            if (query != null) query.close();
        }
    }


    // ═════════════════════════════════════════════════════════════════════════
    // Initialization
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Initializes the download engine. Idempotent — returns immediately if
     * {@link #downloadManager} is already constructed.
     *
     * <p>Sequence: resolve app context → build user-agent → create database →
     * create cache → create executors → create HTTP factory → create download manager.</p>
     *
     * @param context any Context; application context is extracted internally
     */
    public final synchronized void initialize(Context context) {
        if (downloadManager != null) return;
        appContext = context.getApplicationContext();

        String ua = null;
        try {
            String appName = appContext.getString(R.string.app_name);
            String version = appContext.getPackageManager()
                .getPackageInfo(appContext.getPackageName(), 0).versionName;
            String deviceId = DeviceInfo.getDeviceId(appContext);
            ua = String.format(StringDecoder.decode("", ""), appName, version, Build.VERSION.RELEASE, Build.MODEL, deviceId);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        userAgent = ua;

        databaseProvider = new StandaloneDatabaseProvider(appContext);
        File cacheDir = new File(appContext.getFilesDir(), cacheDirName);
        cache = new SimpleCache(cacheDir, new NoOpCacheEvictor(), databaseProvider);

        int maxParallel = 2;
        downloadExecutor = Executors.newFixedThreadPool(maxParallel);
        releaseExecutor = Executors.newSingleThreadExecutor();
        OkHttpDataSource.Factory httpFactory = dataSourceFactory(null);

        downloadManager = new DownloadManager(
            appContext, databaseProvider, cache, httpFactory, downloadExecutor);
        downloadManager.setMaxParallelDownloads(maxParallel);
        downloadManager.addListener(new DownloadListener(this));
    }


    /**
     * Builds a {@link DownloadStatus} from the download index, including the
     * usable space of the app's files directory.
     *
     * @param context any Context to initialize the controller if needed
     */
    public final DownloadStatus getStatus(Context context) {
        initialize(context);
        LinkedHashMap activeMap = new LinkedHashMap();
        LinkedHashMap pendingMap = new LinkedHashMap();

        int stateQueued = 0;
        int stateStopped = 1;
        int stateDownloading = 2;
        int stateCompleted = 3;
        int stateRestarting = 7;

        long usedBytes = 0L;
        DownloadCursor query = null;
        try {
            query = downloadManager.getDownloadIndex()
                .getDownloads(stateQueued, stateStopped, stateDownloading, stateCompleted, stateRestarting);
            while (query.moveToNext()) {
                Download download = query.getDownload();
                DownloadPayload payload = parseRequest(download.request);
                if (payload != null) group(payload, download, activeMap, pendingMap);
                usedBytes += download.getBytesDownloaded();
            }
        } catch (IOException ex) {
            String message = StringDecoder.decode("", "") + ex.getMessage();
            boolean debug = PrefUtils.debug;
            Log.i(logTag, message);
        } finally {
            if (query != null) query.close();
        }

        ArrayList activeList = new ArrayList(activeMap.values());
        ArrayList pendingList = new ArrayList(pendingMap.values());
        sortNewestFirst(activeList);
        sortNewestFirst(pendingList);

        int inProgressCount = activeMap.size();
        int totalCount = pendingMap.size() + inProgressCount;
        long freeSpace = appContext.getFilesDir().getUsableSpace();

        return new DownloadStatus(activeList, pendingList, totalCount, usedBytes, freeSpace, 0);
    }

    /* one item per channel, its downloaded sources as episodes: a channel of one source in the first list, of several in the second */
    private static void group(DownloadPayload payload, Download download, LinkedHashMap activeMap, LinkedHashMap pendingMap) {
        ChannelBean channel = payload.channel;
        LinkedHashMap map = channel.getSources().size() > 1 ? pendingMap : activeMap;
        MediaItem item = (MediaItem) map.get(channel.getChid());
        if (item == null) {
            item = new MediaItem();
            item.id = channel.getChid();
            item.title = channel.getName() == null ? "" : channel.getName().getInit();
            item.coverUrl = app.list.HistoryAdapter.posterUrlOf(channel);
            item.isVod = true;
            item.channel = channel;
            map.put(channel.getChid(), item);
        }
        item.episodes.add(payload.source);
        item.bytes += download.getBytesDownloaded();
        item.modified = Math.max(item.modified, download.updateTimeMs);
    }


    /**
     * Extracts and deserializes the {@link DownloadPayload} from a download request's
     * {@code data} byte array. Returns {@code null} if data is missing or fails to parse.
     */
    public final DownloadPayload parseRequest(DownloadRequest request) {
        if (request != null) {
            byte[] data = request.data;
            if (data != null && data.length != 0) {
                try {
                    return (DownloadPayload) jsonParser.fromJson(
                        DownloadPayload.class,
                        new String(data, StandardCharsets.UTF_8));
                } catch (Exception ex) {
                    String message = StringDecoder.decode("", "") + ex.getMessage();
                    boolean debug = PrefUtils.debug;
                    Log.i(logTag, message);
                    return null;
                }
            }
        }
        return null;
    }

    public static native void a(DownloadController controller, String value);

    /* the download id of a channel's source */
    public static String downloadId(ChannelBean channel, ChannelBean.SourcesBean source) {
        return channel.getChid() + "-" + source.id;
    }

    /* starts downloading a channel's source, the channel and source as the request's payload */
    public static TaskInfo startDownload(DownloadTask task) {
        DownloadController controller = getInstance();
        DownloadPayload payload = new DownloadPayload();
        payload.channel = task.channel;
        payload.source = task.source;
        String id = downloadId(task.channel, task.source);
        DownloadRequest request = new DownloadRequest.Builder(id, Uri.parse(task.source.address))
            .setData(com.alibaba.fastjson.JSON.toJSONString(payload).getBytes(StandardCharsets.UTF_8))
            .build();
        DownloadService.sendAddDownload(controller.appContext, VodOfflineDownloadService.class, request, false);
        return new TaskInfo(id);
    }

    /* the HTTP source of the downloads, with the app's user agent */
    public final OkHttpDataSource.Factory dataSourceFactory(TransferListener listener) {
        OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(new okhttp3.OkHttpClient());
        factory.setUserAgent(userAgent);
        factory.setTransferListener(listener);
        return factory;
    }

    /* the newest downloads first */
    public final void sortNewestFirst(ArrayList tasks) {
        tasks.sort((a, b) -> Long.compare(((MediaItem) b).modified, ((MediaItem) a).modified));
    }

    public final native String f(int id, String value);

    public final native long j(long value, String key);

    /* a download's state, bytes and percent; null when there is none with this id */
    public final DownloadEntry getEntry(String key) {
        try {
            Download download = downloadManager.getDownloadIndex().getDownload(key);
            return download == null ? null : new DownloadEntry(download.state, download.getBytesDownloaded(), download.getPercentDownloaded());
        } catch (IOException ex) {
            Log.i(logTag, String.valueOf(ex.getMessage()));
            return null;
        }
    }

    public final native boolean n(int id, String key);

    public final native void o();

    public final native long q(String key, long first, long second, long third);

    /* removes a download and its data */
    public final void removeDownload(String key) {
        DownloadService.sendRemoveDownload(appContext, VodOfflineDownloadService.class, key, false);
    }
}
