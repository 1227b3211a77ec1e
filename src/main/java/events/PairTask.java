package events;

import audio.AudioStreamer;

/** Kind 28: hands first to the sink of the AudioStreamer in second. */
public final class PairTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public PairTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        ((AudioStreamer) second).sink.accept(first);
    }
}
