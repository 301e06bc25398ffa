package org.welbenix.android;

/** Layout settings of the VOD page. */
public final class AppConfig {
    public static boolean defaultLandscapeLayout = true;
    public static int spanCount = 6;

    private AppConfig() {}
}
