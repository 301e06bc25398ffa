package org.welbenix.android;

/** Constants the lists and the player share. */
public final class AppConstants {
    /** Whether the Recommend group holds the Hot group (-20). */
    public static boolean hotGroupsEnabled = true;
    /** The time zone the EPG days are counted in. */
    public static String timeZoneId = java.util.TimeZone.getDefault().getID();
    /** The short title of a live source when none is saved for the channel. */
    public static final String DEFAULT_SHORT_TITLE = "";

    private AppConstants() {}
}
