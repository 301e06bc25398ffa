/*
 * Robolectric tests of live channels in the Spark activity, run against a stub server that setUp
 * starts before each test. setUp also empties the three ShortTitleRegistry maps, which hold
 * per-channel choices keyed by channel id. Helpers fetch a channel's JSON straight from the
 * server, read the URI that is playing, read or click rows of the presenter's settings dialog, and
 * send key presses. The dialog and key helpers run the main looper through Loopers, so posted work
 * finishes before the test looks. The tests cover a banner event, the programme guide and the
 * playback menu.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.nexdev.fluap2p.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.beans.EpgBeans;

import app.core.HistoryRepository;
import app.data.ServerConfig;
import app.home.HomeFragment;
import app.home.MainFragment;
import app.list.EpgDayAdapter;
import registry.ShortTitleRegistry;
import server.StubServer;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveChannelTest {
    private Spark spark;

    @Before
    public void setUp() throws Exception {
        // The address is set before Spark is built, so requests the activity makes while starting
        // go to the stub server.
        ServerConfig.current = StubServer.start().url();
        // The registry is one shared instance. Without these clears, a source, subtitle language
        // or display mode picked in one test would be preselected in the next, and the menu test
        // relies on no source being saved.
        ShortTitleRegistry.getInstance().getSourceTitles().clear();
        ShortTitleRegistry.getInstance().getSubtitleLanguages().clear();
        ShortTitleRegistry.getInstance().getDisplayModes().clear();
        spark = Robolectric.buildActivity(Spark.class).setup().get();
    }

    private ChannelBean live(int chid) throws Exception {
        // This is a synchronous call on the test thread with a fresh client, outside the app's own
        // request code. A failed call throws out of the test, and fastjson maps the body onto
        // ChannelBean.
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ServerConfig.current + "/api/live?chid=" + chid).build()).execute().body().string();
        return JSON.parseObject(body, ChannelBean.class);
    }

    private String playing() {
        // getCurrentMediaItem() is null when nothing is loaded, so this throws unless a channel is
        // playing.
        return spark.playerController.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** The rows of the settings list shown, clicked by their text. */
    private void pick(String text) {
        // Settling first lets the dialog lay out the rows of the latest showMenu or click. Only
        // rows currently attached to the list are searched, each must be a TextView, and no match
        // fails the test.
        Loopers.settle();
        RecyclerView list = spark.presenter.dialog().findViewById(R.id.vg);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private String shown() {
        Loopers.settle();
        RecyclerView list = spark.presenter.dialog().findViewById(R.id.vg);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // A selected row gets a trailing star, so "HD* SD" means HD is the current choice;
            // trim drops the last space.
            rows.append(row.getText()).append(row.isSelected() ? "*" : "").append(' ');
        }
        return rows.toString().trim();
    }

    private static void key(View view, int code) {
        // A down and an up make one full press, as a remote sends; settling afterwards lets work
        // posted by the press run.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Loopers.settle();
    }

    @Test
    public void theBannersLiveEventPlaysItsChannel() {
        MainFragment main = (MainFragment) spark.getSupportFragmentManager().getFragments().get(0);
        HomeFragment home = (HomeFragment) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
        Loopers.waitFor(() -> home.events.size() == 3);
        // Out of touch mode, as with a remote, views can take focus through requestFocus. The
        // focused view is kept to check where focus returns after back.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        home.banner.requestFocus();
        View started = spark.getWindow().getDecorView().findFocus();
        home.selectItem(0);
        Loopers.waitFor(() -> spark.viewModel.currentChannel.getValue() != null);
        ChannelBean news = spark.viewModel.currentChannel.getValue();
        assertEquals(1001, news.getChid());
        assertEquals(news.getSources().get(0).address, playing());
        assertEquals(org.welbenix.android.Constants.VIDEO_TYPE.BSLIVE, HistoryRepository.records().get(0).type);
        PlayerView video = spark.playerController.view;
        // Settling lets the player view attach and lay out before its player, focus and
        // full-window width are checked.
        Loopers.settle();
        assertSame(spark.playerController.player, video.getPlayer());
        assertTrue(video.isShown() && video.hasFocus());
        assertEquals("full screen", spark.getWindow().getDecorView().getWidth(), video.getWidth());
        spark.onBackPressed();
        assertNull(video.getParent());
        assertEquals(Player.STATE_IDLE, spark.playerController.player.getPlaybackState());
        assertSame(started, spark.getWindow().getDecorView().findFocus());
    }

    @Test
    public void theGuideShowsDaysAndProgrammesAndLeavesOutThePastWithoutPlayback() throws Exception {
        spark.viewModel.playLive(live(1001));
        spark.presenter.showEpg();
        Loopers.waitFor(() -> spark.presenter.getEpgAdapter() != null);
        EpgDayAdapter withPlayback = spark.presenter.getEpgAdapter();
        // Channel 1001 gets three days, and group 1 is today, the group the list opens.
        assertEquals(3, withPlayback.getGroupCount());
        assertEquals(6, withPlayback.getChildrenCount(0));
        EpgBeans.EpgBean first = (EpgBeans.EpgBean) withPlayback.getChild(1, 0);
        ExpandableListView list = withPlayback.listView;
        Loopers.settle();
        assertTrue("today opens", list.isGroupExpanded(1));
        list.requestFocus();
        for (int k = 0; k < 3; k++) key(list, KeyEvent.KEYCODE_DPAD_DOWN);
        View row = list.getFocusedChild();
        assertEquals("today's first programme has the focus", first.getName(),
                ((TextView) row.findViewById(R.id.epg_program_name)).getText().toString());
        boolean[] clicked = {false};
        // The row's own listener is replaced by a flag, so the test checks only that DPAD_CENTER
        // clicks the focused row, not what the app does on that click.
        row.setOnClickListener(v -> clicked[0] = true);
        key(list, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK clicks it", clicked[0]);

        // Clearing the adapter makes the waitFor below wait for channel 1002's guide; otherwise it
        // would return at once with 1001's.
        spark.presenter.setEpgAdapter(null);
        spark.viewModel.playLive(live(1002));
        spark.presenter.showEpg();
        Loopers.waitFor(() -> spark.presenter.getEpgAdapter() != null);
        EpgDayAdapter live = spark.presenter.getEpgAdapter();
        assertEquals("yesterday is left out", 2, live.getGroupCount());
        // Counts today's programmes in 1001's guide that have not ended (end ≥ now) and expects
        // 1002's first day to hold as many, so both channels must list the same programmes today.
        // For example, if 2 of 6 have ended, 1002's first day must hold 4.
        long now = System.currentTimeMillis();
        int running = 0;
        for (int k = 0; k < 6; k++) {
            long end = ((EpgBeans.EpgBean) withPlayback.getChild(1, k)).getEndTime();
            if (end >= now) running++;
        }
        assertEquals("ended programmes are left out", running, live.getChildrenCount(0));
    }

    /** The first line of the video view where a subtitle shows. */
    private int subtitleRow() {
        SubtitleView view = spark.playerController.view.getSubtitleView();
        // One cue is set so the view has text to draw, and the view is measured and laid out at
        // 960×540 by hand before it draws into the bitmap.
        view.setCues(Collections.singletonList(new Cue.Builder().setText("Hello").build()));
        view.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 960, 540);
        Bitmap image = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        int[] pixels = new int[960 * 540];
        image.getPixels(pixels, 0, 960, 0, 0, 960, 540);
        // The first non-transparent pixel gives its row by whole division, so index 480000 falls
        // on row 500, and −1 means nothing was drawn. Real drawing needs the native graphics mode
        // that the menu test sets.
        for (int i = 0; i < pixels.length; i++) if (pixels[i] != 0) return i / 960;
        return -1;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenuListsSourcesSubtitlesAndModesAndAChoiceAppliesAndIsRemembered() throws Exception {
        ChannelBean news = live(1001);
        spark.viewModel.playLive(news);
        spark.presenter.showMenu();
        assertEquals("Source Subtitles Language Display mode", shown());
        pick("Source");
        assertEquals("no source saved: the default short title, else the first", "HD* SD", shown());
        pick("SD");
        // Choices are stored under the channel id as a string, and picking a source switches
        // playback to that source's address at once.
        assertEquals("SD", ShortTitleRegistry.getInstance().getSourceTitles().get("1001"));
        assertEquals(news.getSources().get(1).address, playing());

        spark.presenter.showMenu();
        pick("Source");
        assertEquals("HD SD*", shown());

        spark.presenter.showMenu();
        pick("Subtitles Language");
        // The last row offers the subtitle position a pick would move to: Top here, and Bottom
        // once Top has been chosen.
        assertEquals("en pt Top", shown());
        pick("pt");
        assertEquals("pt", ShortTitleRegistry.getInstance().getSubtitleLanguages().get("1001"));
        assertEquals("pt", spark.playerController.player.getTrackSelectionParameters().preferredTextLanguages.get(0));
        spark.presenter.showMenu();
        pick("Subtitles Language");
        // onTop is measured before Top is picked. The check below needs a drawn row then (≥ 0) and
        // compares it with a new measurement taken after the pick.
        int onTop = subtitleRow();
        pick("Top");
        assertEquals(1, spark.viewModel.subtitleLocationIndex);
        assertTrue("Top moves the subtitles", onTop >= 0 && onTop < subtitleRow() - 200);

        spark.presenter.showMenu();
        pick("Display mode");
        assertEquals("Fit Fill Zoom", shown());
        pick("Zoom");
        assertEquals("Zoom", ShortTitleRegistry.getInstance().getDisplayModes().get("1001"));
        PlayerView video = spark.playerController.view;
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, video.getResizeMode());

        // Channel 1002 has nothing saved, so the mode goes back to Fit and no subtitle language is
        // preferred. Returning to 1001 restores both from the registry.
        spark.viewModel.playLive(live(1002));
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, video.getResizeMode());
        assertTrue(spark.playerController.player.getTrackSelectionParameters().preferredTextLanguages.isEmpty());
        spark.viewModel.playLive(news);
        assertEquals("the mode comes back", AspectRatioFrameLayout.RESIZE_MODE_ZOOM, video.getResizeMode());
        assertEquals("pt", spark.playerController.player.getTrackSelectionParameters().preferredTextLanguages.get(0));
        spark.presenter.showMenu();
        pick("Subtitles Language");
        assertEquals("en pt* Bottom", shown());
    }
}
