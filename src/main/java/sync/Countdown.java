/*
 * Holds how many steps remain and the callback to run once none do.
 */
package sync;

public final class Countdown {
    public interface Callback {
        void onDone();
    }

    public final Callback callback;
    public int pending;

    public Countdown(int pending, Callback callback) {
        this.pending = pending;
        this.callback = callback;
    }
}
