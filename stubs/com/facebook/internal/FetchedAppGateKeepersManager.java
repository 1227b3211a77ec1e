// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.internal;

public class FetchedAppGateKeepersManager {
    public interface Callback {
        void onCompleted();
    }

    public static void a(Callback callback) {
        callback.onCompleted();
    }
}
