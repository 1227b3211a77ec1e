// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.appevents;

import android.os.Bundle;

public class UserDataStore {
    public static final Bundle userData = new Bundle();

    public static void b(Bundle bundle) {
        userData.putAll(bundle);
    }
}
