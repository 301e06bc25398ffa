package download;

import java.util.ArrayList;
import java.util.List;

/** A downloaded channel or VOD as the downloads list shows it, with its episodes. */
public class MediaItem {
    public int id;
    public String title;
    public String coverUrl;
    public boolean isVod;
    public long modified;
    public List episodes = new ArrayList();
}
