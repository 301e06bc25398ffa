package download;

import org.welbenix.android.beans.ChannelBean;

/** A download to start: a channel's source. */
public class DownloadTask extends ChannelRequest {
    public DownloadTask(ChannelBean channel, ChannelBean.SourcesBean source) {
        super(channel, source);
    }
}
