package app.core;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.LimitQueue;
import org.welbenix.android.utils.PrefUtils;

/**
 * The favourite channels, oldest first and at most {@link #LIMIT} of them, kept in the preferences across
 * restarts. One instance, {@link Spark#favoriteRepository}, which is also the lock of the queue.
 */
public final class FavoriteRepository {
    public static final int LIMIT = 100;
    static final String KEY = "favorite_channels";
    public static LimitQueue<ChannelBean> channelQueue = new LimitQueue<>(LIMIT);

    /** Loads the saved favourites. */
    public FavoriteRepository() {
        channelQueue = new LimitQueue<>(LIMIT);
        String saved = PrefUtils.getString(KEY, "");
        if (!saved.isEmpty()) channelQueue.addAll(JSON.parseArray(saved, ChannelBean.class));
    }

    public static void addFavorite(ChannelBean channel) {
        synchronized (Spark.favoriteRepository) {
            channelQueue.removeIf(c -> c.getChid() == channel.getChid());
            channelQueue.add(channel);
            PrefUtils.putString(KEY, JSON.toJSONString(channelQueue));
        }
    }

    public synchronized void removeFavorite(ChannelBean channel) {
        channelQueue.removeIf(c -> c.getChid() == channel.getChid());
        PrefUtils.putString(KEY, JSON.toJSONString(channelQueue));
    }

    public synchronized List<ChannelBean> getFavorites() {
        return new ArrayList<>(channelQueue);
    }
}
