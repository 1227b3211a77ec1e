// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.internal;

public class FacebookWebFallbackDialog {
    public boolean cancelled;

    public static void d(FacebookWebFallbackDialog dialog) {
        dialog.cancelled = true;
    }
}
