package app.player;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import download.DownloadController;
import org.welbenix.android.beans.ChannelBean;

/** The player: a media3 ExoPlayer on a source's address, from the downloads' cache when asked to play offline. */
public class PlayerController {
    public final Context context;
    public final ExoPlayer player;
    /** Told the position (ms) that what played has reached: when playback stops, another title starts or the app goes to the background. */
    public java.util.function.LongConsumer positionListener;

    public PlayerController(Context context) {
        this.context = context;
        this.player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // paused, ended or stopped; not while it waits for data or a new title
                if (!isPlaying && player.getPlaybackState() != Player.STATE_BUFFERING) reportPosition();
            }
        });
    }

    public void reportPosition() {
        if (positionListener != null && player.getCurrentMediaItem() != null) positionListener.accept(player.getCurrentPosition());
    }

    /** Plays a source from a position (ms). */
    public void play(ChannelBean.SourcesBean source, long position, boolean offline) {
        reportPosition();
        CacheDataSource.Factory cached = null;
        if (offline && DownloadController.getInstance().cache != null) {
            cached = new CacheDataSource.Factory().setCache(DownloadController.getInstance().cache)
                    .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context));
        }
        DefaultMediaSourceFactory sources = cached == null ? new DefaultMediaSourceFactory(context) : new DefaultMediaSourceFactory(cached);
        player.setMediaSource(sources.createMediaSource(MediaItem.fromUri(source.address)));
        player.seekTo(position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void release() {
        player.release();
    }
}
