package webview;

import android.util.Log;

public final class RemovalResult {
    public final long id;

    public RemovalResult(long id) {
        this.id = id;
    }

    /** Logs a failed removal; a null error is success. */
    public void invoke(Object error) {
        if (error != null) {
            Log.e("InstanceManager", "Failed to remove instance " + id + ": " + error);
        }
    }
}
