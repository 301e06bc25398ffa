/*
 * These Robolectric tests check the update offer. setUp points ServerConfig at a fresh StubServer
 * and clears the static UpdateManager.updateInfo, so that the update check runs again for each
 * test. It then builds the Spark activity and waits until the DownloadFragment is added under its
 * TAG. The tests press the fragment's holder buttons, drive a DownloadFileCallback built by hand,
 * and host the fragment in an activity that has no downloads folder.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.Spark;

import app.data.ServerConfig;
import app.data.UpdateManager;
import server.StubServer;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Spark spark;
    private DownloadFragment offer;

    @Before
    public void setUp() throws Exception {
        ServerConfig.current = StubServer.start().url();
        UpdateManager.updateInfo = null;
        spark = Robolectric.buildActivity(Spark.class).setup().get();
        Loopers.waitFor(() -> spark.getSupportFragmentManager().findFragmentByTag(DownloadFragment.TAG) != null);
        offer = (DownloadFragment) spark.getSupportFragmentManager().findFragmentByTag(DownloadFragment.TAG);
    }

    @Test
    public void theServersNewerReleaseIsOfferedWithCancelWhileThisVersionIsAboveTheIncompatibleOne() {
        assertTrue(offer.dialog.isShowing());
        assertEquals("Version 2 brings a faster channel list.", offer.holder.messageView.getText().toString());
        assertEquals(View.VISIBLE, offer.holder.cancelButton.getVisibility());
        offer.holder.cancelButton.performClick();
        assertFalse(offer.dialog.isShowing());

        // The shared updateInfo is changed in place, and a new DownloadFragment added with
        // commitNow reads it while it builds its view. With incompatibleVersion at 1, the offer
        // comes without a cancel button.
        UpdateManager.updateInfo.incompatibleVersion = 1;
        DownloadFragment forced = new DownloadFragment();
        spark.getSupportFragmentManager().beginTransaction().add(forced, "forced").commitNow();
        assertEquals(View.GONE, forced.holder.cancelButton.getVisibility());
    }

    @Test
    public void theUpdateButtonStopsAtTheFileNamesHiddenSeparator() {
        // The click is expected to end in StringIndexOutOfBoundsException. The catch block then
        // checks that the button can still be pressed.
        try {
            offer.holder.updateButton.performClick();
            fail("the file name is cut after a hidden separator");
        } catch (StringIndexOutOfBoundsException expected) {
            assertTrue(offer.holder.updateButton.isClickable());
        }
    }

    /** A device without a downloads folder. */
    public static class NoStorageActivity extends androidx.fragment.app.FragmentActivity {
        @Override
        public File getExternalFilesDir(String type) {
            return null;
        }
    }

    @Test
    public void withoutADownloadsFolderTheUpdateButtonShowsTheMessageAndKeepsTheButtons() {
        NoStorageActivity device = Robolectric.buildActivity(NoStorageActivity.class).setup().get();
        DownloadFragment noFolder = new DownloadFragment();
        // The fragment lives in the activity without storage, but the popup checked below belongs
        // to the Spark activity, since showMessage shows it there.
        device.getSupportFragmentManager().beginTransaction().add(noFolder, DownloadFragment.TAG).commitNow();
        noFolder.holder.updateButton.performClick();
        Loopers.settle();
        assertTrue(spark.messagePopup.popup.isShowing());
        assertTrue(noFolder.holder.updateButton.isClickable());
        assertTrue(noFolder.holder.cancelButton.isClickable());
    }

    @Test
    public void theDownloadShowsItsProgressGivesUpdateAndCancelBackOnErrorAndClosesOnSuccess() {
        // The callback is given the target folder, the file name, the dialog and the holder, so
        // its handlers update the fragment's views directly.
        DownloadFileCallback callback = new DownloadFileCallback(offer, spark.getFilesDir().getPath(), "spark-2.apk", offer.dialog, offer.holder);
        Progress progress = new Progress();
        // A fraction of 0.4 shows as 40 on the progress bar, that is, the fraction times 100. The
        // message text is hidden while the bar shows.
        progress.fraction = 0.4f;
        callback.downloadProgress(progress);
        assertEquals(View.VISIBLE, offer.holder.progressBar.getVisibility());
        assertEquals(40, offer.holder.progressBar.getProgress());
        assertEquals(View.GONE, offer.holder.messageView.getVisibility());

        // Both buttons are made unclickable first, as they would be during a download. That way,
        // the error handler restoring them can be seen.
        offer.holder.cancelButton.setClickable(false);
        offer.holder.updateButton.setClickable(false);
        callback.onError(new Response<>(null, new java.io.IOException("down")));
        assertTrue(offer.holder.cancelButton.isClickable());
        assertTrue("the update can be tried again", offer.holder.updateButton.isClickable());

        try {
            // onSuccess is expected to throw IllegalArgumentException. By then the dialog is
            // already closed, which the catch block checks.
            callback.onSuccess(new Response<>(new File(spark.getFilesDir(), "spark-2.apk"), null));
            fail("the installer's file provider authority is hidden");
        } catch (IllegalArgumentException expected) {
            assertFalse(offer.dialog.isShowing());
        }
    }
}
