// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.appevents.suggestedevents;

public class ViewObserver {
    public boolean processed;

    public static void a(ViewObserver observer) {
        observer.processed = true;
    }
}
