package download;

/** A download as the engine keeps it: its state (media3's Download.STATE_*), bytes and percent done. */
public class DownloadEntry {
    public final int state;
    public final long bytes;
    public final float percent;

    public DownloadEntry(int state, long bytes, float percent) {
        this.state = state;
        this.bytes = bytes;
        this.percent = percent;
    }
}
