// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.internal;

public class FetchedAppSettingsManager {
    public interface FetchedAppSettingsCallback {
        void onSuccess();
    }

    public static void c(FetchedAppSettingsCallback callback) {
        callback.onSuccess();
    }
}
