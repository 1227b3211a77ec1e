// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.internal;

import java.io.File;

public class FileLruCache {
    public boolean trimmed;

    public static void a(FileLruCache cache) {
        cache.trimmed = true;
    }

    public static void b(File[] files) {
        for (File file : files) {
            file.delete();
        }
    }
}
