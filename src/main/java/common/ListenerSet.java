/*
 * Keeps listeners in insertion order, duplicates included, and hands each event to every one of
 * them. After release the list is empty and add ignores new listeners for good.
 */
package common;

import java.util.ArrayList;

public final class ListenerSet {
    public final ArrayList<Object> listeners = new ArrayList<>();
    public boolean released;

    public void add(Object listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void send(EventHandler event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
