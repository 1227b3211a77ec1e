// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.appevents;

public class AppEventQueue {
    public static FlushReason lastFlushReason;

    public static void c(FlushReason reason) {
        lastFlushReason = reason;
    }
}
