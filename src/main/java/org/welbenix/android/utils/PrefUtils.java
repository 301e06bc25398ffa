package org.welbenix.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.Calendar;
import java.util.TimeZone;

import org.welbenix.android.AppConstants;
import org.welbenix.android.Spark;
import org.welbenix.android.SpkApplication;

/** The app's preferences, toasts and key helpers. */
public final class PrefUtils {
    public static boolean debug = false;
    /** Server time minus this device's clock, in ms. */
    public static long timeOffset = 0L;

    private PrefUtils() {}

    private static SharedPreferences prefs() {
        return SpkApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getInt(int defValue, String key) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }

    /** Back pressed where no page takes it: the main screen's back handling, with the focused row's index. */
    public static void handleBackKey(int anchorIndex) {
        Spark.mainHandler.sendMessage(Spark.mainHandler.obtainMessage(106, anchorIndex, 0));
    }

    /** Opens the device's settings page. */
    public static void openPage(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The start (00:00) of the EPG day that holds {@code time}, in ms. */
    public static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(AppConstants.timeZoneId));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
