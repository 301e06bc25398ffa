package download;

import org.welbenix.android.beans.ChannelBean;

/** A downloaded source of a channel, to play. */
public class ChannelRequest {
    public final ChannelBean channel;
    public final ChannelBean.SourcesBean source;

    public ChannelRequest(ChannelBean channel, ChannelBean.SourcesBean source) {
        this.channel = channel;
        this.source = source;
    }
}
