package org.welbenix.android;

/** Preference keys of the account and the device. */
public final class PrefKeys {
    public static final String loginTypeKey = "login_type";
    public static final String userIdKey = "user_id";
    public static final String tokenKey = "token";
    public static final String deviceIdKey = "device_id";

    private PrefKeys() {}
}
