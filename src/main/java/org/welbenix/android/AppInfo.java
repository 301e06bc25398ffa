/*
 * Holds app-wide facts as static fields that keep their defaults until init runs from
 * SpkApplication.onCreate, then fills them from the package manager, build and settings.
 */
package org.welbenix.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Facts about this install and device, filled in when the application starts. */
public final class AppInfo {
    public static String appVersion = "";
    public static int appBuild = BuildInfo.versionCode;
    public static String USER_AGENT = "";
    public static String defaultDeviceId = "";
    public static int screenWidth = 1920;

    private AppInfo() {}

    static void init(Context context) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        // Built after appVersion is set, so an unreadable version still gives "Spark/ (Linux;
        // Android <release>; <model>)".
        USER_AGENT = "Spark/" + appVersion + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; the empty string is used then.
        defaultDeviceId = androidId == null ? "" : androidId;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
