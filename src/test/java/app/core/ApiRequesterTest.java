/*
 * Runs ApiRequester against a stub server under Robolectric. It covers device registration storing
 * its ids, login type and token, and a failed registration storing nothing. It covers a sync reply
 * filling the account, groups and clock offset, refused replies leaving the account unset, and
 * sendBridgeRequest by stored login type. setUp resets the static account state and installs a
 * main handler that records message codes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welbenix.android.PrefKeys;
import org.welbenix.android.Spark;
import org.welbenix.android.utils.PrefUtils;
import org.welbenix.android.utils.SyncCallback;

import app.data.ServerConfig;
import server.StubServer;
import testing.Loopers;

@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {
    private final List<Integer> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The account, lock and last sync time are static, so each test resets them and points the
        // app at a freshly started stub.
        ServerConfig.current = StubServer.start().url();
        ApiRequester.authInfo = null;
        ApiRequester.lock.setValue(null);
        ApiRequester.lastSyncTime = 0;
        // Records the what code of each message posted to the app's main handler, for the
        // assertions on sync messages.
        Spark.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
    }

    @Test
    public void registrationStoresTheDeviceIdAndTheAccountTheServerGivesIt() {
        new ApiRequester().registerDevice();
        // Registration finishes asynchronously; the wait ends once a user id is stored.
        Loopers.waitFor(() -> !PrefUtils.getString(PrefKeys.userIdKey, "").isEmpty());
        String deviceId = PrefUtils.getString(PrefKeys.deviceIdKey, "");
        assertEquals(12, deviceId.length());
        // The stub's account id is the 12-character device id prefixed with "U".
        assertEquals("U" + deviceId, PrefUtils.getString(PrefKeys.userIdKey, ""));
        assertEquals(0, PrefUtils.getInt(-1, PrefKeys.loginTypeKey));
        assertFalse(PrefUtils.getString(PrefKeys.tokenKey, "").isEmpty());
    }

    @Test
    public void aFailedRegistrationStoresNoAccount() {
        // Nothing listens on loopback port 1, so the registration request fails.
        ServerConfig.current = "http://127.0.0.1:1";
        new ApiRequester().registerDevice();
        // Once pending work has run, the user id is still the empty default.
        Loopers.settle();
        assertEquals("", PrefUtils.getString(PrefKeys.userIdKey, ""));
    }

    @Test
    public void syncSetsTheAccountFromTheServersReply() throws Exception {
        String reply = testing.Accounts.bridgeReply("Uabc");
        // Calls the success callback directly with a prepared reply, so no request is made. The
        // wait ends once the lock holds a value.
        new SyncCallback(new ApiRequester(), "Uabc", ServerConfig.current).onSuccess(new Response<>(reply, null));
        Loopers.waitFor(() -> ApiRequester.lock.getValue() != null);
        assertEquals("Spark TV", ApiRequester.authInfo.service.name);
        assertTrue("never paid", ApiRequester.authInfo.service.expireTime < System.currentTimeMillis());
        assertEquals(ApiRequester.authInfo, ApiRequester.lock.getValue());
        // The clock offset taken from the reply is within one minute of the device clock.
        assertTrue(Math.abs(PrefUtils.timeOffset) < 60_000);
        assertEquals("Movies", ((org.welbenix.android.beans.Group) GroupCache.groupsById.get(101)).name);
    }

    @Test
    public void aReplyTheParserRefusesLeavesTheAccountAlone() {
        // Neither an HTML page nor a JSON object holding only a time sets authInfo.
        ApiRequester.a(new ApiRequester(), "<html>not json</html>");
        ApiRequester.a(new ApiRequester(), "{\"time\": 1}");
        assertNull(ApiRequester.authInfo);
    }

    @Test
    public void withoutALoginTheSyncSendsMessage10() {
        // Login type 0 leads the sync to post message 10 to the main handler.
        PrefUtils.putInt(PrefKeys.loginTypeKey, 0);
        new ApiRequester().sendBridgeRequest();
        Loopers.waitFor(() -> !messages.isEmpty());
        assertEquals(Integer.valueOf(10), messages.get(0));
    }

    @Test
    public void withALoginTheSyncStopsAtItsHiddenHeaderName() {
        PrefUtils.putInt(PrefKeys.loginTypeKey, 1);
        new ApiRequester().sendBridgeRequest();
        // With login type 1, once pending work settles, no account is set and no message arrives.
        Loopers.settle();
        assertNull(ApiRequester.authInfo);
        assertTrue(messages.isEmpty());
    }
}
