/*
 * Takes a sample's bytes first, then its time, flags, size and offset.
 */
package subtitles;

import common.ParsableBytes;

/** The caller's sample queue. */
public interface TrackOutput {
    void writeData(int length, ParsableBytes data);

    void writeMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
