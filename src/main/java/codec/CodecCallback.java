/*
 * Codec callback state with a lock object: free buffer indexes, a shutdown flag, the count of
 * pending flushes and a stored error. Completing a flush empties the free buffers.
 */
package codec;

import java.util.ArrayDeque;

public final class CodecCallback {
    public final Object lock = new Object();
    public final ArrayDeque<Integer> availableBuffers = new ArrayDeque<>();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException error;

    public void setError(IllegalStateException error) {
        this.error = error;
    }

    public void completeFlush() {
        availableBuffers.clear();
    }
}
