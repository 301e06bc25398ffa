package download;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.beans.ChannelBean;

/** A downloaded channel as the downloads list shows it: its downloaded episodes (sources) and their size. */
public class MediaItem {
    public int id;
    public String title;
    public String coverUrl;
    public boolean isVod;
    public long modified;
    public long bytes;
    public ChannelBean channel;
    public List<ChannelBean.SourcesBean> episodes = new ArrayList<>();
}
