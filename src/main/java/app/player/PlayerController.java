package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.nexdev.fluap2p.R;

import java.util.Arrays;

import download.DownloadController;
import org.welbenix.android.beans.ChannelBean;
import registry.ShortTitleRegistry;

/** The player: a media3 ExoPlayer on a source's address, from the downloads' cache when asked to play offline. */
public class PlayerController {
    /** The resize modes of the display modes (R.array.display_modes: Fit, Fill, Zoom). */
    private static final int[] RESIZE_MODES = {AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM};
    /** Subtitles at the top: the room below them, as a fraction of the view's height. */
    private static final float TOP_PADDING_FRACTION = 0.8f;

    public final Context context;
    public final ExoPlayer player;
    /** Told the position (ms) that what played has reached: when playback stops, another title starts or the app goes to the background. */
    public java.util.function.LongConsumer positionListener;
    /** The video view: full screen over the pages while it plays. */
    public final PlayerView view;
    /** What had the focus when the play started; it gets it back when the play stops. */
    private View returnFocus;

    public PlayerController(Context context) {
        this.context = context;
        this.player = new ExoPlayer.Builder(context).build();
        this.view = new PlayerView(context);
        view.setPlayer(player);
        view.setFocusableInTouchMode(true);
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
        if (view.getParent() == null && context instanceof Activity) {
            returnFocus = ((Activity) context).getWindow().getDecorView().findFocus();
            ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestFocus();
        }
    }

    /** Stops the play that shows and closes its view; false when none shows. */
    public boolean stop() {
        if (view.getParent() == null) return false;
        reportPosition();
        player.stop();
        ((ViewGroup) view.getParent()).removeView(view);
        if (returnFocus != null) returnFocus.requestFocus();
        returnFocus = null;
        return true;
    }

    /** A channel's saved display mode and subtitle language, and the subtitles' place, on the view and the player. */
    public void applyChoices(int chid, boolean subtitlesOnTop) {
        ShortTitleRegistry saved = ShortTitleRegistry.getInstance();
        setDisplayMode(saved.getDisplayModes().get(String.valueOf(chid)));
        setSubtitleLanguage(saved.getSubtitleLanguages().get(String.valueOf(chid)));
        setSubtitlesOnTop(subtitlesOnTop);
    }

    /** A display mode (Fit, Fill or Zoom; Fit when none) sets the video's resize mode. */
    public void setDisplayMode(String mode) {
        int index = Arrays.asList(context.getResources().getStringArray(R.array.display_modes)).indexOf(mode);
        view.setResizeMode(RESIZE_MODES[Math.max(index, 0)]);
    }

    public void setSubtitleLanguage(String language) {
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setPreferredTextLanguage(language).build());
    }

    public void setSubtitlesOnTop(boolean top) {
        view.getSubtitleView().setBottomPaddingFraction(top ? TOP_PADDING_FRACTION : SubtitleView.DEFAULT_BOTTOM_PADDING_FRACTION);
    }

    public void release() {
        player.release();
    }
}
