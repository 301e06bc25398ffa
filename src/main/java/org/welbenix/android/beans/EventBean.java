package org.welbenix.android.beans;

/** An event of the home banner: its picture, and the channel or list it opens. */
public class EventBean {
    public String image;
    public String title;
    public int tag;
    public int channel;
}
