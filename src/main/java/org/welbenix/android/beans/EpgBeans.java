/*
 * Nests EpgBean, one guide entry: a name, a primitive start time and a boxed end time that may be
 * null.
 */
package org.welbenix.android.beans;

/** A channel's programme guide. */
public class EpgBeans {
    public static class EpgBean {
        public String name;
        public long time;
        public Long endTime;

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }

        public Long getEndTime() {
            return endTime;
        }
    }
}
