package download;

import org.welbenix.android.beans.ChannelBean;

/** A download to start: a channel's source. */
public class DownloadTask {
    public final ChannelBean channel;
    public final ChannelBean.SourcesBean source;

    public DownloadTask(ChannelBean channel, ChannelBean.SourcesBean source) {
        this.channel = channel;
        this.source = source;
    }
}
