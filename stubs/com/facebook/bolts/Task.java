// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.bolts;

public class Task {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public void g(TaskCompletionSource source) {
            source.completed = true;
        }
    }
}
