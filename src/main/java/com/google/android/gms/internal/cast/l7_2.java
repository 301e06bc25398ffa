package com.google.android.gms.internal.cast;

/** The app's string-building helpers (outlined StringBuilder appends). */
public final class l7_2 {
    private l7_2() {}

    public static void H(String before, String after, StringBuilder sb, int value) {
        sb.append(before).append(value).append(after);
    }

    public static void J(StringBuilder sb, int value, String before, String after) {
        sb.append(before).append(value).append(after);
    }

    public static String v(String before, String after, String value, StringBuilder sb) {
        return sb.append(before).append(value).append(after).toString();
    }

    public static String w(String before, String after, StringBuilder sb, int value) {
        return sb.append(before).append(value).append(after).toString();
    }
}
