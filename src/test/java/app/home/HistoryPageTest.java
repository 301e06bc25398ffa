/*
 * Drives the main activity's history page end to end under Robolectric against the stub server.
 * The tests cover the history lists and resuming, the downloads panel and offline playback,
 * deleting selected downloads, and skipping a download request whose data does not parse. setUp
 * syncs an account, fetches a series and a movie from the channel API, starts the activity and
 * gives the emulated connection a validated network. The helpers open the page, read list rows,
 * and run a download to completion by feeding the started service intents through a service
 * controller.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.media3.exoplayer.offline.Download;

import com.alibaba.fastjson.JSON;
import com.nexdev.fluap2p.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.Constants;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.offline.VodOfflineDownloadService;

import app.core.HistoryRepository;
import app.list.HistoryHolder;
import download.DownloadController;
import download.DownloadTask;
import download.MediaItem;
import testing.Accounts;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
public class HistoryPageTest {
    /**
     * The controller is kept so that a test can pause and stop the activity later.
     */
    private org.robolectric.android.controller.ActivityController<Spark> activity;
    private Spark spark;
    private ChannelBean movie;
    private ChannelBean series;
    /**
     * Created from the first service intent and reused for every later command.
     */
    private org.robolectric.android.controller.ServiceController<VodOfflineDownloadService> downloads;
    /**
     * Increments for each command so that every start command gets a new start id.
     */
    private int commands;

    @Before
    public void setUp() throws Exception {
        Accounts.sync();
        // Takes the first channel of group 102 as the series and of group 101 as the movie,
        // straight from the stub.
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(app.data.ServerConfig.current + "/api/channels?group=102").build()).execute().body().string();
        series = JSON.parseObject(page).getJSONArray("channels").getObject(0, ChannelBean.class);
        page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(app.data.ServerConfig.current + "/api/channels?group=101").build()).execute().body().string();
        movie = JSON.parseObject(page).getJSONArray("channels").getObject(0, ChannelBean.class);
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before any page is opened.
        spark = (activity = Robolectric.buildActivity(Spark.class).setup()).get();
        // a validated network, which the download manager waits for; a new engine for this test's files
        android.net.ConnectivityManager network = spark.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities validated = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(validated).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        org.robolectric.Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        // Clearing the controller singleton and the library's cached download manager helpers
        // makes the next getInstance and service build new ones.
        DownloadController.instance = null;
        androidx.media3.exoplayer.offline.DownloadService.clearDownloadManagerHelpers();
    }

    private VodFragment2 open() {
        MainFragment main = (MainFragment) spark.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The history page sits at tab index 2. settle runs the fragment transaction before the
        // child fragment is looked up.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(2));
        Loopers.settle();
        return (VodFragment2) main.getChildFragmentManager().findFragmentById(R.id.main_pages);
    }

    private HistoryHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        return (HistoryHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void download(ChannelBean channel, int episode) {
        DownloadController controller = DownloadController.getInstance();
        controller.initialize(spark);
        // startDownload is static and returns the entry whose id the wait below polls.
        String id = DownloadController.startDownload(new DownloadTask(channel, channel.getSources().get(episode))).id;
        service();
        // Blocks until that id's entry reports STATE_COMPLETED.
        Loopers.waitFor(() -> controller.getEntry(id) != null && controller.getEntry(id).state == Download.STATE_COMPLETED);
    }

    /** Runs the commands sent to the download service through it, as the system would. */
    private android.app.Service service() {
        // Robolectric records started services instead of running them. This loop drains the
        // queue, building the service from the first intent and delivering each intent as a start
        // command.
        for (android.content.Intent sent; (sent = shadowOf(spark.getApplication()).getNextStartedService()) != null; ) {
            if (downloads == null) downloads = Robolectric.buildService(VodOfflineDownloadService.class, sent).create();
            downloads.withIntent(sent).startCommand(0, ++commands);
        }
        return downloads.get();
    }

    @Test
    public void theListsShowTheRecordsAndAClickResumesAtTheLastPosition() {
        // Two records: the movie as live at 0, and the series as VOD at episode EP2 and 95
        // seconds.
        HistoryRepository.record(movie, Constants.VIDEO_TYPE.BSLIVE, null, 0);
        HistoryRepository.record(series, Constants.VIDEO_TYPE.BSVOD, "EP2", 95_000);
        VodFragment2 page = open();
        // Each list shows one record, and the VOD list's row is the series.
        assertEquals(1, page.recentAdapter.getItemCount());
        assertEquals(1, page.vodAdapter.getItemCount());
        HistoryHolder record = row(page.vodRecycler, 0);
        assertEquals("Series 1", record.title.getText().toString());
        // The info line ends with the recorded episode's subtitle.
        assertTrue(record.info.getText().toString().endsWith("EP2"));
        assertTrue("a poster in download mode", record.poster.getDrawable() != null);
        android.view.KeyEvent up = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_UP);
        // The listener returns false for D-pad up, leaving the key unhandled so focus can go on to
        // the list above.
        assertFalse("up goes on to the list above", new app.list.DpadKeyListener(page.vodAdapter, 2, page.vodRecycler)
                .onKey(page.vodRecycler, up.getKeyCode(), up));

        // A click plays the series from its recorded position and selects episode EP2 again.
        record.itemView.performClick();
        assertEquals(series.getChid(), page.viewModel.currentChannel.getValue().getChid());
        assertEquals(95_000, spark.playerController.player.getCurrentPosition());
        assertEquals("EP2", page.viewModel.selectedEpisode.subTitle);
        // watched on to 0:50, then Back: the page's lists hold the record as it now stands, a click resumes there
        spark.playerController.player.seekTo(50_000);
        // Back keeps the player's 50 seconds in the series record, and settle lets the lists
        // reload it.
        spark.onBackPressed();
        Loopers.settle();
        assertEquals(50_000, ((org.welbenix.android.beans.HistoryBean) page.vodAdapter.records.get(0)).lastPosition);
        row(page.vodRecycler, 0).itemView.performClick();
        assertEquals(50_000, spark.playerController.player.getCurrentPosition());

        // moved on to 0:30, then another title: it starts at 0, the series' record keeps 0:30
        spark.playerController.player.seekTo(30_000);
        // With no episode selected, playVideo records the movie without a subtitle. Its
        // resumePosition is 0, because play() reset it after the series click.
        page.viewModel.setSelectedEpisode(null);
        page.viewModel.playVideo(movie);
        assertEquals(0, spark.playerController.player.getCurrentPosition());
        // Records are newest first, so index 1 is the series. Switching titles kept 30 seconds in
        // that record.
        assertEquals(30_000, HistoryRepository.records().get(1).lastPosition);
        // to the background at 0:12: the movie's record keeps it
        spark.playerController.player.seekTo(12_000);
        // Pausing and stopping the activity writes the player's position into the record that is
        // playing.
        activity.pause().stop();
        assertEquals(12_000, HistoryRepository.records().get(0).lastPosition);
        assertEquals(movie.getChid(), HistoryRepository.records().get(0).chid);
    }

    @Test
    public void aDownloadShowsInThePanelAndPlaysFromTheCache() {
        VodFragment2 page = open();
        assertEquals("no downloads, no panel", View.GONE, page.downloadsPanel.getVisibility());
        // Downloads the movie's first source and waits until it completes.
        download(movie, 0);
        Loopers.settle();
        assertEquals(View.VISIBLE, page.downloadsPanel.getVisibility());
        assertEquals(spark.getString(R.string.vod_downloads_items, 1), page.downloadCountText.getText().toString());
        assertEquals(spark.getString(R.string.vod_downloads_used,
                android.text.format.Formatter.formatFileSize(spark, 64 * 1024)), page.downloadUsedText.getText().toString());
        MediaItem item = (MediaItem) page.historyAdapter.items.get(0);
        assertEquals(movie.getChid(), item.id);
        assertEquals(spark.getString(R.string.vod_download_notification_single),
                shadowOf(service()).getLastForegroundNotification().extras.getString(android.app.Notification.EXTRA_TEXT));

        boolean[] offline = new boolean[1];
        // play() sets the channel before it resets offline, and setValue notifies observers at
        // once. The observer therefore sees the flag the cover click set.
        page.viewModel.currentChannel.observeForever(channel -> offline[0] = page.viewModel.offline);
        page.historyRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_cover).performClick();
        assertTrue(offline[0]);
        // Once play() has finished, the flag is back to false, so the next play is online.
        assertFalse("the next play is online", page.viewModel.offline);
        assertEquals(movie.getChid(), page.viewModel.currentChannel.getValue().getChid());
        assertEquals(movie.getChid(), HistoryRepository.records().get(0).chid);
        // The downloaded copy of the movie can be looked up by its channel id.
        assertEquals(movie.getChid(), DownloadController.getInstance().getDownloadedChannel(movie.getChid()).getChid());
    }

    @Test
    public void selectedDownloadsAreDeletedAndTheEmptyPanelHides() {
        // Two episodes are downloaded before the page opens, so it loads them as it starts.
        download(series, 0);
        download(series, 1);
        VodFragment2 page = open();
        MediaItem item = (MediaItem) page.seriesAdapter.items.get(0);
        // Both episodes of the series share one card.
        assertEquals("one card, its two episodes", 2, item.episodes.size());
        page.rootView.findViewById(R.id.history_select).performClick();
        Loopers.settle();
        androidx.recyclerview.widget.RecyclerView episodes = page.seriesRecycler.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.download_episode_rview);
        // Clicks the container of the second row in the card's episode list while selection mode
        // is on.
        episodes.getChildAt(1).findViewById(R.id.download_episode_container).performClick();
        assertTrue(page.hasSelection);
        page.rootView.findViewById(R.id.history_delete).performClick();
        // Deleting sends a remove-download command to the service instead of removing the download
        // in place; service() then runs it.
        assertEquals(androidx.media3.exoplayer.offline.DownloadService.ACTION_REMOVE_DOWNLOAD,
                shadowOf(spark.getApplication()).peekNextStartedService().getAction());
        service();
        // Waits until no entry exists for the first episode's download id.
        Loopers.waitFor(() -> DownloadController.getInstance().getEntry(DownloadController.downloadId(series, series.getSources().get(0))) == null);
        Loopers.settle();
        // After the removal the panel is hidden and the set of selected keys is empty.
        assertEquals(View.GONE, page.downloadsPanel.getVisibility());
        assertTrue(page.selectedKeys.isEmpty());
    }

    @Test
    public void aPayloadThatDoesNotParseIsSkipped() {
        DownloadController controller = DownloadController.getInstance();
        controller.initialize(spark);
        // A request whose data is not JSON makes parseRequest return null, so such a download is
        // skipped.
        assertNull(controller.parseRequest(new androidx.media3.exoplayer.offline.DownloadRequest.Builder("x",
                android.net.Uri.parse("http://127.0.0.1/x")).setData("not json".getBytes()).build()));
    }
}
