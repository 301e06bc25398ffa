package app.device;

import android.content.Context;

import org.welbenix.android.AppInfo;
import org.welbenix.android.PrefKeys;
import org.welbenix.android.utils.PrefUtils;

public final class DeviceInfo {
    private DeviceInfo() {}

    /** The device id the registration stored, else the device's default id. */
    public static String getDeviceId(Context context) {
        return PrefUtils.getString(PrefKeys.deviceIdKey, AppInfo.defaultDeviceId);
    }
}
