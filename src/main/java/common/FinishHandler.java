/*
 * A callback given a listener and one round's event flags.
 */
package common;

import media.Flags;

public interface FinishHandler {
    void onFinished(Object listener, Flags flags);
}
