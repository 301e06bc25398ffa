package org.welbenix.android.beans;

/** The account as the server reports it on sync. */
public class AuthInfo {
    public Service service;

    /** The subscribed service. */
    public static class Service {
        public int type;
    }
}
