// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.login;

public class DeviceAuthDialog {
    public boolean polled;

    public static void g(DeviceAuthDialog dialog) {
        dialog.polled = true;
    }
}
