package org.welbenix.android.beans;

/** The account as the server reports it on sync. */
public class AuthInfo {
    public String userId;
    public Service service;

    /** The subscribed service. */
    public static class Service {
        /** 1: a demo service. */
        public int type;
        public String name;
        public String typeName;
        /** When the service ends (ms), 0 without an end. */
        public long expireTime;
        public String dataUsage;
        public String balance;
        public String status;
        public String speed;
    }
}
