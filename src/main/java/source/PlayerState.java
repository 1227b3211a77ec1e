/*
 * Holds the player's item list exactly as passed in, not a copy.
 */
package source;

import java.util.List;

public final class PlayerState {
    public final List<?> items;

    public PlayerState(List<?> items) {
        this.items = items;
    }
}
