package download;

import org.welbenix.android.beans.ChannelBean;

/** What a download request carries in its data: the channel and the source it downloads. */
public class DownloadPayload {
    public ChannelBean channel;
    public ChannelBean.SourcesBean source;
}
