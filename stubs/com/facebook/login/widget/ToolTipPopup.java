// Stand-in for the Facebook SDK: not the real SDK; only what this project calls.
package com.facebook.login.widget;

public class ToolTipPopup {
    public boolean dismissed;

    public static void b(ToolTipPopup popup) {
        popup.dismissed = true;
    }
}
