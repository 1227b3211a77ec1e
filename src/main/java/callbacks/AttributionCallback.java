/*
 * Links the attribution callback to its plugin, and through it to the dispatcher.
 */
package callbacks;

import bridge.Plugin;

public final class AttributionCallback {
    public final Plugin plugin;

    public AttributionCallback(Plugin plugin) {
        this.plugin = plugin;
    }
}
