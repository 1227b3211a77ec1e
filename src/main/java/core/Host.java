/*
 * Holds the target object that a playback monitor acts on.
 */
package core;

public final class Host {
    public final Object target;

    public Host(Object target) {
        this.target = target;
    }
}
