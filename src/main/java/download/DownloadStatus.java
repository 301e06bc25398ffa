package download;

import java.util.ArrayList;

/** What the downloads panel shows: the two lists, the item count and the space used and free. */
public final class DownloadStatus {
    public final ArrayList historyItems;
    public final ArrayList seriesItems;
    public final int itemCount;
    public final long usedBytes;
    public final long freeBytes;
    public final int failedCount;

    public DownloadStatus(ArrayList historyItems, ArrayList seriesItems, int itemCount, long usedBytes, long freeBytes, int failedCount) {
        this.historyItems = historyItems;
        this.seriesItems = seriesItems;
        this.itemCount = itemCount;
        this.usedBytes = usedBytes;
        this.freeBytes = freeBytes;
        this.failedCount = failedCount;
    }
}
