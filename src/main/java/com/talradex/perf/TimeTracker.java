package com.talradex.perf;

/**
 * The security SDK's timing record: when its initialization ended.
 */
public final class TimeTracker {

    public static final class Holder {
        /** Milliseconds since the epoch at the last initialization end; 0 before one. */
        public static volatile long initializationEndTime;

        public static void saveInitializationEndTime() {
            initializationEndTime = System.currentTimeMillis();
        }
    }
}
