/*
 * A key map whose toMap returns a copy, so changes to the result don't reach the stored keys.
 */
package store;

import java.util.HashMap;
import java.util.Map;

public final class KeyValues {
    public final HashMap<String, String> keys = new HashMap<>();

    public Map<String, String> toMap() {
        return new HashMap<>(keys);
    }
}
