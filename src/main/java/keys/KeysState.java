/*
 * Pairs a user's data with a key set whose mark, false at first, flags unwritten changes, plus a
 * slot for a pending task. The tests show internal choosing the internal-keys file over keys.
 */
package keys;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import meta.UserData;

import store.KeyValues;

public final class KeysState {
    public final UserData owner;
    public final boolean internal;
    public final AtomicReference<Runnable> pendingTask = new AtomicReference<>();
    public final AtomicMarkableReference<KeyValues> values = new AtomicMarkableReference<>(new KeyValues(), false);

    public KeysState(UserData owner, boolean internal) {
        this.owner = owner;
        this.internal = internal;
    }
}
