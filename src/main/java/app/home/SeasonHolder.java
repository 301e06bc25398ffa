package app.home;

import androidx.viewpager2.widget.ViewPager2;

import org.welbenix.android.beans.ChannelBean;

/** The seasons of the VOD detail page: their pager, and the channel they belong to. */
public class SeasonHolder {
    public ChannelFragment fragment;
    public ViewPager2 pager;
    public ChannelBean channel;
}
