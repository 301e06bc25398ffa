/*
 * Tests ServiceExpireFragment. The fragment shows the service name and status from the static
 * ApiRequester.authInfo, and the time left until an expiry timestamp, in days or hours. setUp
 * clears PrefUtils.timeOffset and fills authInfo before adding the fragment, so the page opens
 * with those values. Tests call updateExpireInfo directly with times relative to now, push a sync
 * and wait for its posted work, and drive pause and resume through the kept ActivityController.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.nexdev.fluap2p.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.beans.AuthInfo;
import org.welbenix.android.payment.PaymentActivity;
import org.welbenix.android.utils.PrefUtils;

import app.core.ApiRequester;

@RunWith(RobolectricTestRunner.class)
public class ServiceExpireTest {
    /**
     * Kept so tests can pause and resume the host activity.
     */
    private org.robolectric.android.controller.ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private ServiceExpireFragment page;

    @Before
    public void setUp() {
        // Cleared so no offset from another test shifts the times computed below.
        PrefUtils.timeOffset = 0;
        ApiRequester.authInfo = new AuthInfo();
        ApiRequester.authInfo.service = new AuthInfo.Service();
        ApiRequester.authInfo.service.name = "Spark TV";
        ApiRequester.authInfo.service.status = "Expired";
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        page = new ServiceExpireFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    /**
     * Returns the days-or-hours text after updating it for expireTs.
     */
    private String info(long expireTs) {
        page.updateExpireInfo(expireTs);
        return page.expireInfoText.getText().toString();
    }

    @Test
    public void thePageShowsTheServiceAndDaysOrHoursLeft() {
        assertEquals("Spark TV", page.serviceNameText.getText().toString());
        assertEquals("Expired", page.statusText.getText().toString());
        long now = System.currentTimeMillis();
        // Three days plus one hour still reads as 3 days, so whole days are rounded down.
        assertEquals(activity.getString(R.string.service_expire_info, 3), info(now + 3 * 24 * 3600_000L + 3600_000L));
        // Under a day the text counts hours, rounded down: 5.5 hours reads as 5.
        assertEquals(activity.getString(R.string.service_expire_info_hours, 5), info(now + 5 * 3600_000L + 1800_000L));
        // A time already past reads as 0 hours, not a negative count.
        assertEquals(activity.getString(R.string.service_expire_info_hours, 0), info(now - 3600_000L));
        assertEquals("the date pattern is a hidden string", "", page.expireDateText.getText().toString());
    }

    @Test
    public void withoutAnEndItSaysNoLimitAndADemoServiceSaysSo() {
        // A timestamp of 0 means no end, and the date field then shows the no-limit text.
        page.updateExpireInfo(0);
        assertEquals(activity.getString(R.string.nolimit), page.expireDateText.getText().toString());
        // With type 1, the demo text replaces the time left even 30 hours ahead.
        ApiRequester.authInfo.service.type = 1;
        assertEquals(activity.getString(R.string.demo_service), info(System.currentTimeMillis() + 3600_000L * 30));
    }

    private void sync(String name) {
        // Hands a JSON body with the service name and the current time to ApiRequester.a together
        // with a new requester.
        ApiRequester.a(new ApiRequester(), "{\"service\":{\"name\":\"" + name + "\"},\"time\":" + System.currentTimeMillis() + "}");
        // Runs the main-thread work the call posted, so the page can react before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aSyncShowsOnTheOpenPageAtOnceOrWhenItResumes() {
        sync("Spark TV 2");
        assertEquals("Spark TV 2", page.serviceNameText.getText().toString());
        // While paused the page keeps the old name, and resume brings it up to date.
        controller.pause();
        sync("Spark TV 3");
        assertEquals("Spark TV 2", page.serviceNameText.getText().toString());
        controller.resume();
        assertEquals("Spark TV 3", page.serviceNameText.getText().toString());
    }

    @Test
    public void renewOpensTheRenewalScreenAndBackLeaves() {
        page.renewButton.performClick();
        // Renew starts PaymentActivity.
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A back key-up on the button finishes the host activity.
        page.renewButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
