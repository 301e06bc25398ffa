package org.welbenix.android.beans;

import java.util.Date;

import org.welbenix.android.Constants;

/** A watched item: what it was, when, and where playback stopped. */
public class HistoryBean {
    public Constants.VIDEO_TYPE type;
    public int chid;
    public String name;
    public String subTitle;
    public Date date;
    public long lastPosition;
    public String posterUrl;
    /** The channel, to play it again. */
    public ChannelBean channel;
}
