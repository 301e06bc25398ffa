package org.welbenix.android.beans;

import java.util.ArrayList;
import java.util.List;

/** A channel (live or VOD) as the server lists it. */
public class ChannelBean {
    public int chid;
    public NameBean name;
    public LogoBean logo;
    public String image_logo;
    public boolean limited;
    public boolean hasPlayBack;
    public int epgSameAs;
    public String description;
    /** The subtitle languages of a live channel. */
    public List<String> subtitles = new ArrayList<>();
    public List<SourcesBean> sources = new ArrayList<>();

    public int getChid() {
        return chid;
    }

    public NameBean getName() {
        return name;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public String getImage_logo() {
        return image_logo;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isHasPlayBack() {
        return hasPlayBack;
    }

    public int getEpgSameAs() {
        return epgSameAs;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public static class NameBean {
        public String init;

        public String getInit() {
            return init;
        }
    }

    public static class LogoBean {
        public ImageBean image;

        public ImageBean getImage() {
            return image;
        }
    }

    public static class ImageBean {
        public String big;
        public String small;
        public String full;

        public String getBig() {
            return big;
        }

        public String getSmall() {
            return small;
        }

        public String getFull() {
            return full;
        }
    }

    /** One playable source of a channel: a stream address, or an episode of a VOD. */
    public static class SourcesBean {
        public int id;
        public String address;
        public String subTitle;
        /** The season the episode belongs to; 0 without seasons. */
        public int season;
    }

    /** A group tag: the group id and the address of its channel list. */
    public static class TagsBean {
        public int id;
        public String url;

        public int getId() {
            return id;
        }
    }
}
