/*
 * Runs the media3 download service for offline video. It builds the ongoing foreground
 * notification, with text that depends on how many downloads are passed in. It also hands the
 * framework the download manager held by DownloadController, after initializing that controller
 * with this service. The notification channel is created on demand before the builder uses its id,
 * and no scheduler is supplied.
 */
package org.welbenix.android.offline;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import strings.StringDecoder;

import java.util.List;

import download.DownloadController;

import org.welbenix.android.utils.NotificationChannels;

@UnstableApi
public class VodOfflineDownloadService extends DownloadService {
    static {
        NativeUtil.classes2Init0(92);
    }

    /**
     * The same id is used both to look up or create the channel and to build the notification, so
     * the two always refer to one channel.
     */
    public static final String notificationChannelId = StringDecoder.decode("", "");

    public VodOfflineDownloadService() {
        // Foreground notification id
        super(4870);
    }

    @Override
    public final Notification getForegroundNotification(List<Download> downloads, int torrentRequirements) {
        String channelId = notificationChannelId;
        // Create the notification channel on first use (API 26+)
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("",
                    ""));
            // The channel is created only when the manager is available and no channel with this
            // id exists yet, so later notification builds reuse it.
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(NotificationChannels.create(channelId,
                        getString(R.string.vod_download_notification_channel)));
            }
        }
        int size;
        // A null list counts as zero downloads, which gets the single-download text just as one
        // download does; e.g. a size of 3 gets the plural text with 3 formatted into it.
        if (downloads != null) {
            size = downloads.size();
        } else {
            size = 0;
        }
        String text = size > 1 ? getString(R.string.vod_download_notification_many, Integer.valueOf(size))
                : getString(R.string.vod_download_notification_single);
        // On API levels below 26, NotificationCompat ignores the channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentTitle(
                getString(R.string.vod_download_notification_title));
        builder.setContentText(text);
        // Ongoing keeps the notification from being swiped away, and alert-once stops it sounding
        // again each time it is reposted with the same id.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        // -1 is the low priority level, so the notification stays quiet in the shade.
        builder.setPriority(-1);
        return builder.build();
    }

    /* the download controller's manager */
    @Override
    public final DownloadManager getDownloadManager() {
        // initialize runs with this service as its context on every call, before the manager field
        // is read.
        DownloadController controller = DownloadController.getInstance();
        controller.initialize(this);
        return controller.downloadManager;
    }

    /* no scheduler: the downloads go on while the service runs */
    @Override
    public final Scheduler getScheduler() {
        return null;
    }
}
