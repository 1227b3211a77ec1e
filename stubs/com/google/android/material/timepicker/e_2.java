// Stand-in for Material Components: not the real SDK; only what this project calls.
package com.google.android.material.timepicker;

public class e_2 {
    public boolean updated;

    public void m() {
        updated = true;
    }
}
