/*
 * Holds the sample rate, the sink that recorded buffers go to, and the AudioRecord. recording is
 * volatile so that a stop set on another thread is seen.
 */
package audio;

import android.media.AudioRecord;

import common.Sink;

public final class AudioStreamer {
    public final int sampleRate;
    public final Sink sink;
    public AudioRecord audioRecord;
    public volatile boolean recording;

    public AudioStreamer(int sampleRate, Sink sink) {
        this.sampleRate = sampleRate;
        this.sink = sink;
    }
}
