/*
 * Holds where cues go and their format, with a byte buffer that the encoded cues pass through on
 * their way to the output.
 */
package subtitles;

import common.ParsableBytes;

import media.Format;

public final class CueWriter {
    public final TrackOutput output;
    public final Format format;
    public final ParsableBytes buffer = new ParsableBytes();

    public CueWriter(TrackOutput output, Format format) {
        this.output = output;
        this.format = format;
    }
}
