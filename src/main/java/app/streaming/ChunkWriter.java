/*
 * Plays one of two roles, chosen by the constructor. Built with a cue writer, it encodes a batch
 * of timed cues, writes the bytes as one sample, and derives the sample time from the cue start
 * and the writer's format offset. Built with a record key, it adds its amount and count to a stats
 * listener's running totals for the key's session.
 */
package app.streaming;

import common.Checks;
import common.EventHandler;
import common.ParsableBytes;
import common.Sink;

import encoding.CueEncoder;

import java.util.HashMap;

import media.Timeline;

import source.PeriodId;

import subtitles.CueWriter;
import subtitles.TimedCues;

public final class ChunkWriter implements EventHandler, Sink {
    /**
     * Holds a CueWriter or a RecordKey, depending on the constructor used; accept casts it to the
     * writer and invoke casts it to the key.
     */
    public final Object target;
    public final int count;
    /**
     * In accept this is the base sample time; in invoke it is added to the session's amount total.
     */
    public final long amount;

    public ChunkWriter(RecordKey recordKey, int count, long amount, long otherAmount) {
        this.target = recordKey;
        this.count = count;
        this.amount = amount;
    }

    @Override
    public final void accept(Object p0) {
        TimedCues cues = (TimedCues) p0;
        CueWriter writer = (CueWriter) this.target;
        // The writer's format must be set, because its offset decides the sample time below.
        Checks.requireNonNull(writer.format);
        byte[] bytes = CueEncoder.encode(cues.cues, cues.durationUs);
        ParsableBytes buffer = writer.buffer;
        // The shared buffer is reset to wrap the encoded bytes, and writeData then reads exactly
        // bytes.length of them.
        buffer.reset(bytes.length, bytes);
        writer.output.writeData(bytes.length, buffer);
        long startTimeUs = cues.startTimeUs;
        long timeUs = this.amount;
        // -9223372036854775807 marks an unset start time.
        if (startTimeUs == -9223372036854775807L) {
            // An unset start is allowed only when the offset is Long.MAX_VALUE, and the base time
            // is then used as it is.
            Checks.checkState(writer.format.offsetUs == Long.MAX_VALUE);
        } else {
            long offsetUs = writer.format.offsetUs;
            // With offset Long.MAX_VALUE the cue start is added to the base (base 1000, start 500
            // gives 1500); any other offset replaces the base (start 500, offset 2000 gives 2500).
            if (offsetUs == Long.MAX_VALUE) {
                timeUs += startTimeUs;
            } else {
                timeUs = startTimeUs + offsetUs;
            }
        }
        int length = bytes.length;
        writer.output.writeMetadata(timeUs, this.count, length, 0, null);
    }

    @Override
    public void invoke(Object p0) {
        StatsListener listener = (StatsListener) p0;
        RecordKey recordKey = (RecordKey) this.target;
        PeriodId format = recordKey.format;
        // An event without a period is skipped: no session id is looked up and no totals change.
        if (format != null) {
            Timeline startTimeline = recordKey.startTimeline;
            String session = listener.sessions.sessionIdFor(startTimeline, format);
            HashMap amounts = listener.amountBySession;
            Long amountSoFar = (Long) amounts.get(session);
            HashMap counts = listener.countBySession;
            Long countSoFar = (Long) counts.get(session);
            // A session seen for the first time starts from zero; amount 300 and count 2 give
            // totals 300 and 2, and a second identical event gives 600 and 4.
            amounts.put(session, (amountSoFar == null ? 0L : amountSoFar.longValue()) + this.amount);
            counts.put(session, (countSoFar != null ? countSoFar.longValue() : 0L) + this.count);
        }
    }

    public ChunkWriter(CueWriter writer, long amount, int count) {
        this.target = writer;
        this.amount = amount;
        this.count = count;
    }
}
