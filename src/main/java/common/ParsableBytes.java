/*
 * A byte array with a limit. reset swaps in both and keeps the caller's array rather than a copy.
 */
package common;

public final class ParsableBytes {
    public byte[] data = new byte[0];
    public int limit;

    public void reset(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }
}
