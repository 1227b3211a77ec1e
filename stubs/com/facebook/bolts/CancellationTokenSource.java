// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.bolts;

public class CancellationTokenSource {
    public boolean cancelled;

    public static void a(CancellationTokenSource source) {
        source.cancelled = true;
    }
}
