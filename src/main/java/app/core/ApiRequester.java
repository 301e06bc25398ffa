/*
 * Builds and sends HTTP POST requests to the configured server through OkGo: a bridge request that
 * carries the stored user id, token, device id, app version and build fields, and a device
 * registration that first makes sure a device id is stored. The static method a parses a JSON
 * reply into AuthInfo, sets the server clock through l, refreshes GroupCache and publishes the
 * result through lock. The method b uses lastSyncTime and PrefUtils.timeOffset to decide whether a
 * sync is due. Endpoint addresses come from h, which joins the current server address with "/api/"
 * and the lowercased endpoint name.
 */
package app.core;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import text.StringBuilders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.nmmedit.protect.NativeUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;

import strings.StringDecoder;

import java.util.UUID;

import org.welbenix.android.AppInfo;
import org.welbenix.android.PrefKeys;
import org.welbenix.android.Spark;
import org.welbenix.android.SpkApplication;
import org.welbenix.android.beans.AuthInfo;
import org.welbenix.android.beans.GroupBeanModel;
import org.welbenix.android.utils.PrefUtils;
import org.welbenix.android.utils.ResponseCallback;
import org.welbenix.android.utils.SyncCallback;

import p2pc.UrlUtil;

import app.data.ServerConfig;
import app.device.DeviceInfo;

public final class ApiRequester {
    static {
        NativeUtil.classes2Init0(20);
    }

    public static final String TAG = StringDecoder.decode("","");

    /**
     * 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    public static final long SYNC_INTERVAL = 30 * 60 * 1000L;
    /**
     * Zero means no sync has been recorded, and b then reports a sync as due. The method l sets it
     * on the server's clock.
     */
    public static long lastSyncTime=0;
	public static AuthInfo authInfo;
	/**
	 * Receives the AuthInfo from a; postValue also works when a runs off the main thread.
	 */
	public static final MutableLiveData lock = new MutableLiveData();
    /**
     * Only the value 1 is tested, in sendBridgeRequest.
     */
    public int state;

    /* sends the bridge request with the stored session and device info */
	public final void sendBridgeRequest() {
        HttpParams params = new HttpParams();
        
        /// request only when the stored login type is 1 or 2
		params.put(StringDecoder.decode("",""),StringDecoder.decode("",""));
        // A missing value reads as 0, which takes the early return below: message 10 goes to the
        // main handler and nothing is sent.
        int channelLoginType = PrefUtils.getInt(0,PrefKeys.loginTypeKey);
		boolean proceed = channelLoginType == 2 ||channelLoginType == 1;
		if(!proceed) {
			Spark.mainHandler.sendEmptyMessage(10);
			return;
		}
		String user_id = PrefUtils.getString(PrefKeys.userIdKey,"");

        // Crash reports get the user id only when one is stored, but an empty id is still sent as
        // a parameter.
        if (!user_id.isEmpty()) {
            CrashReport.setUserId(SpkApplication.instance.getApplicationContext(), user_id);
        }

        params.put(StringDecoder.decode("",""),user_id);

        params.put(StringDecoder.decode("",""),PrefUtils.getString(PrefKeys.tokenKey,""));
        params.put(StringDecoder.decode("",""),DeviceInfo.getDeviceId(SpkApplication.instance.getApplicationContext()));
        params.put(StringDecoder.decode("",""),"");
        params.put(StringDecoder.decode("",""),AppInfo.appVersion);
        params.put(StringDecoder.decode("",""),AppInfo.appBuild);
        params.put(StringDecoder.decode("",""),Build.BRAND);
        params.put(StringDecoder.decode("",""),Build.PRODUCT);

        params.put(StringDecoder.decode("",""),Build.BOARD);
        params.put(StringDecoder.decode("",""),Build.CPU_ABI);

        int verDev = PrefUtils.getInt(0,StringDecoder.decode("",""));
        params.put(StringDecoder.decode("",""),verDev);
        params.put(StringDecoder.decode("",""),Build.DISPLAY);
        params.put(StringDecoder.decode("",""),Build.MODEL);
        params.put(StringDecoder.decode("",""),Build.VERSION.RELEASE);

        h(Endpoint.BRIDGE);

        if(state == 1) h(Endpoint.BRIDGE_EXTRA);

        String url = UrlUtil.build("");
        String requestInfo = StringDecoder.decode("","")+state+StringDecoder.decode("","")+url+StringDecoder.decode("","")+PrefUtils.getString(PrefKeys.userIdKey,"")+StringDecoder.decode("","")+PrefUtils.getString(PrefKeys.tokenKey,"");

        Log.i(TAG,"FLUA bridge request");
		// Any request from this instance that is still pending is cancelled first, a registration
		// included, because registerDevice uses the same tag.
		OkGo.getInstance().cancelTag(this);
        PostRequest r = OkGo.post(url)
				.removeHeader(StringDecoder.decode("",""))
                .headers(StringDecoder.decode("",""), AppInfo.USER_AGENT)
                .headers("X-Client-Id","")
        		.params(params)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
				.retryCount(0);
			r.execute(new SyncCallback(this,user_id,url));
	}
	
	/**
	 * The device id comes from the stored preference, then from AppInfo.defaultDeviceId, and last
	 * from a random UUID cut to its first 12 characters and upper-cased. Each fallback is saved
	 * before the request is sent.
	 */
	public final void registerDevice(){
        String device_id = PrefUtils.getString(PrefKeys.deviceIdKey,"");
		if(device_id.equals("")) {
			device_id = AppInfo.defaultDeviceId;
			PrefUtils.putString(PrefKeys.deviceIdKey,device_id);
		}

		// This runs only when defaultDeviceId is empty too, and it overwrites the empty value
		// saved just above.
		if(device_id.equals("")) {
			UUID uuid= UUID.randomUUID();
			System.out.println(uuid);
			String uid = uuid.toString().replace(StringDecoder.decode("",""),"").substring(0, 12).toUpperCase();
			device_id=uid;
			PrefUtils.putString(PrefKeys.deviceIdKey,device_id);
		}
        Log.i(TAG,StringBuilders.wrap("", "", device_id, new StringBuilder()));
        // For example, a server address "X/" gives the post address "X/api/register".
        OkGo.post(h(Endpoint.REGISTER))
        .params(StringDecoder.decode("",""), device_id)
		.tag(this)
        .cacheMode(CacheMode.NO_CACHE)
        .execute(new ResponseCallback(2));
	}

    public final native void i();
    /* whether a sync is due: none yet, or the last one is older than SYNC_INTERVAL */
    public static boolean b(ApiRequester r) {
        // timeOffset moves the local clock onto server time. If the last sync was at server time
        // T, a sync is due once now + offset − T exceeds 1,800,000, for example 1,800,001 ms
        // later.
        return lastSyncTime == 0 || System.currentTimeMillis() + PrefUtils.timeOffset - lastSyncTime > SYNC_INTERVAL;
    }
    public static void j(int level, String info1, String info2) {
        // A positive level logs as WARN. Zero or a negative level logs as INFO.
        android.util.Log.println(level > 0 ? android.util.Log.WARN : android.util.Log.INFO, info1, info2);
    }
    public static void k(String key, String value) {
        PrefUtils.putString(key, value);
    }
    /* takes the bridge reply: the account's service, the server time and the channel groups */
	public static void a(ApiRequester r, String json) {
        JSONObject reply;
        try {
            reply = JSON.parseObject(json);
        } catch (RuntimeException e) {
            j(1, TAG, "bridge reply refused: " + e.getMessage());
            return;
        }
        if (reply == null || reply.getJSONObject("service") == null) {
            j(1, TAG, "bridge reply without a service");
            return;
        }
        AuthInfo info = reply.toJavaObject(AuthInfo.class);
        l(reply.getLongValue("time"));
        // Groups are replaced and rebuilt only when the key is present; otherwise the cached
        // groups stay as they are.
        if (reply.containsKey("groups")) {
            GroupCache.groupBeans = reply.getJSONArray("groups").toJavaList(GroupBeanModel.class);
            GroupCache.rebuildGroups();
        }
        // The static field is set before posting, so observers can already read it when they run.
        authInfo = info;
        lock.postValue(info);
    }
    public static void l(long time) {
        // The offset is server time minus local time. For example, server 1,000,500 and local
        // 1,000,000 give 500.
        PrefUtils.timeOffset = time - System.currentTimeMillis();
        // Stored on the server clock, matching the now + offset side of the check in b.
        lastSyncTime = time;
    }

    public static native void f();

    public static String h(Endpoint endpoint) {
        // Locale.ROOT keeps the lowercasing the same under any device locale, so REGISTER always
        // becomes "register".
        return toBaseUrl(ServerConfig.current) + "/api/" + endpoint.name().toLowerCase(java.util.Locale.ROOT);
    }
    /* the server's address without a trailing slash */
    public static String toBaseUrl(String data) {
        // Only one trailing slash is removed: "X//" becomes "X/".
        return data.endsWith("/") ? data.substring(0, data.length() - 1) : data;
    }
    /* an address on the server: absolute ones stay, others are taken from the server's root */
    public static String resolveUrl(String data) {
        if (data.startsWith("http://") || data.startsWith("https://")) return data;
        // A relative path gets exactly one joining slash, so "a/b" and "/a/b" both become base +
        // "/a/b".
        return toBaseUrl(ServerConfig.current) + (data.startsWith("/") ? data : "/" + data);
    }
}
