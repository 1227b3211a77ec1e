// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.bolts;

public class TaskCompletionSource {
    public boolean completed;
}
