/*
 * An expired flag, volatile so that a set on one thread is seen on others.
 */
package core;

public final class MonitorState {
    public volatile boolean expired;
}
