package org.welbenix.android;

public final class Constants {
    private Constants() {}

    /** The kinds of record: live, VOD and playback (catch-up). */
    public enum VIDEO_TYPE {
        BSLIVE, BSVOD, BSPALYBACK
    }
}
