/*
 * Tracks idle milliseconds for the target held by its host.
 */
package core;

public final class PlaybackMonitor {
    public final Host host;
    public long idleTimeMs;

    public PlaybackMonitor(Host host) {
        this.host = host;
    }
}
