package org.welbenix.android.utils;

import org.welbenix.android.Spark;

/** Holds the running main activity. */
public final class SparkHolder {
    public static final SparkHolder INSTANCE = new SparkHolder();
    public Spark spark;

    private SparkHolder() {}
}
