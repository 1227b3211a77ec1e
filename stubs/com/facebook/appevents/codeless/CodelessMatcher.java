// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.appevents.codeless;

public class CodelessMatcher {
    public boolean matched;

    public static void a(CodelessMatcher matcher) {
        matcher.matched = true;
    }
}
