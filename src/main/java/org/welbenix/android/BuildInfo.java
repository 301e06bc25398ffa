package org.welbenix.android;

/** The installed build. */
public final class BuildInfo {
    public static final int versionCode = 1;

    private BuildInfo() {}
}
