package app.core;

import java.util.HashMap;

/** The channels the app has loaded, by chid. */
public final class ChannelCache {
    public static HashMap channelMap = new HashMap();

    private ChannelCache() {}
}
