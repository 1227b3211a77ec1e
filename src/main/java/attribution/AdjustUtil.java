/*
 * Static attribution state shared across callers: whether callbacks are ignored, the preferences
 * store, the callback that leads to the plugin, and which networks count as tracked. A null
 * network is never tracked.
 */
package attribution;

import android.content.SharedPreferences;

import callbacks.AttributionCallback;

import java.util.HashSet;
import java.util.Set;

public final class AdjustUtil {
    public static volatile boolean ignoreCallbacks;
    public static SharedPreferences prefs;
    public static AttributionCallback listener;
    public static final Set<String> trackedNetworks = new HashSet<>();

    public static boolean isTrackedNetwork(String network) {
        return network != null && trackedNetworks.contains(network);
    }
}
