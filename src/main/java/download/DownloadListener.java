/*
 * Brings media3 download events to the controller's main handler: each change to any download
 * posts the controller's shared refresh task there.
 */
package download;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

/** Tells the controller's observers when a download changes. */
public final class DownloadListener implements DownloadManager.Listener {
    public final DownloadController controller;

    public DownloadListener(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
        // Posting the same Runnable again before it runs queues it again, so a burst of changes
        // refreshes once per change.
        controller.mainHandler.post(controller.refreshTask);
    }
}
