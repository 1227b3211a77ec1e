// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.appevents;

public enum FlushReason {
    EXPLICIT
}
