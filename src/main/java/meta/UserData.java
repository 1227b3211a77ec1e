/*
 * Holds a session id, the store its metadata goes to, and a user id that starts null and unmarked.
 * The mark flags an id that still has to be written.
 */
package meta;

import java.util.concurrent.atomic.AtomicMarkableReference;

import store.MetadataStore;

public final class UserData {
    public final String sessionId;
    public final MetadataStore store;
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);

    public UserData(String sessionId, MetadataStore store) {
        this.sessionId = sessionId;
        this.store = store;
    }
}
