/*
 * Tests ChunkWriter in two roles and the RecordKey that stats are keyed by. As a cue sink it
 * writes the encoded cues to a TrackOutput and then the sample's metadata. As an event it adds an
 * amount and a count to a StatsListener under the session of the event's period. The release sent
 * by DispatchRunnable kind 0 is checked too.
 */
package app.streaming;

import common.ParsableBytes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import media.Format;
import media.Timeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import source.PeriodId;

import subtitles.CueWriter;
import subtitles.TimedCues;
import subtitles.TrackOutput;

import transport.Codec;

import static org.junit.Assert.*;

/**
 * Robolectric provides the Parcel that Codec encodes with.
 */
@RunWith(RobolectricTestRunner.class)
public class ChunkWriterTest {
    private static final Timeline TIMELINE = new Timeline();
    /**
     * Equals Long.MIN_VALUE + 1 and is used here as an unset start time.
     */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Only the period and the sequence number vary between the keys built here.
     */
    private static RecordKey key(PeriodId period, long sequenceNumber) {
        return new RecordKey(1L, TIMELINE, 2, period, 3L, TIMELINE, 4, null, 5L, sequenceNumber);
    }

    /** Writes cues ["hi"] lasting 40 us with amount 1000 and count 3; returns what the output got. */
    private static List<Object> write(long offsetUs, long startTimeUs) {
        List<Object> written = new ArrayList<>();
        TrackOutput output = new TrackOutput() {
            @Override
            public void writeData(int length, ParsableBytes data) {
                written.add(new Codec().decode(data.data));
                written.add(length);
            }

            @Override
            public void writeMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
                written.addAll(Arrays.asList(timeUs, flags, size));
            }
        };
        // The third argument, 3, comes back as the metadata flags, and 1000 takes part in the
        // sample time traced below.
        new ChunkWriter(new CueWriter(output, new Format(offsetUs)), 1000L, 3).accept(new TimedCues(Arrays.asList("hi"), startTimeUs, 40L));
        return written;
    }

    @Test
    public void recordKeysMatchOnlyWhenAllFieldsMatch() {
        PeriodId period = new PeriodId();
        // Equal field values give equal keys and equal hash codes.
        assertEquals(key(period, 6L), key(period, 6L));
        assertEquals(key(period, 6L).hashCode(), key(period, 6L).hashCode());
        assertNotEquals(key(period, 6L), key(period, 7L));
        // A new PeriodId breaks equality, since PeriodId compares by identity.
        assertNotEquals(key(period, 6L), key(new PeriodId(), 6L));
    }

    @Test
    public void cuesAreWrittenWithTheirSampleTime() {
        List<Object> written = write(Long.MAX_VALUE, 5000L);
        // The data decodes to the CueEncoder layout [cues, duration], here [["hi"], 40].
        assertEquals(Arrays.asList(Arrays.asList("hi"), 40L), written.get(0));
        // With no offset (Long.MAX_VALUE), the time is the start plus 1000: 5000 gives 6000. The
        // flags are 3, and the size equals the length handed to writeData.
        assertEquals(Arrays.asList(6000L, 3, written.get(1)), written.subList(2, 5));
        // An offset of 200 is added instead of 1000: 5000 gives 5200.
        assertEquals(5200L, write(200L, 5000L).get(2));
        // An unset start with no offset gives just 1000, while with an offset it throws
        // IllegalStateException.
        assertEquals(1000L, write(Long.MAX_VALUE, UNSET).get(2));
        assertThrows(IllegalStateException.class, () -> write(200L, UNSET));
    }

    @Test
    public void statsAreAddedPerSession() {
        EventCollector collector = new EventCollector();
        StatsListener stats = new StatsListener();
        collector.listeners.add(stats);
        // Two distinct periods get sessions "0" and "1" in the order they are first seen, from
        // SessionManager; none has no period at all.
        RecordKey first = key(new PeriodId(), 0L);
        RecordKey second = key(new PeriodId(), 0L);
        RecordKey none = key(null, 0L);
        // The second argument is the count and the third the amount: first adds 2 and 100, then 3
        // and 50.
        collector.sendEvent(first, 1, new ChunkWriter(first, 2, 100L, 0L));
        collector.sendEvent(second, 1, new ChunkWriter(second, 1, 7L, 0L));
        collector.sendEvent(first, 1, new ChunkWriter(first, 3, 50L, 0L));
        // An event with no period is not counted under any session.
        collector.sendEvent(none, 1, new ChunkWriter(none, 9, 9L, 0L));
        // Session 0 sums 100 + 50 = 150 and 2 + 3 = 5; session 1 holds 7 and 1.
        assertEquals(Map.of("0", 150L, "1", 7L), stats.amountBySession);
        assertEquals(Map.of("0", 5L, "1", 1L), stats.countBySession);
    }

    @Test
    public void releaseReachesTheListenersThenDropsThem() {
        EventCollector other = new EventCollector();
        // A listener that isn't a StatsListener makes the release fail its cast.
        other.listeners.add(new Object());
        assertThrows(ClassCastException.class, () -> new DispatchRunnable(other, 0).run());

        EventCollector collector = new EventCollector();
        StatsListener stats = new StatsListener();
        collector.listeners.add(stats);
        // Kind 0 sends the release to each listener and then drops them all, so the later event
        // reaches nobody and the stats stay empty.
        new DispatchRunnable(collector, 0).run();
        RecordKey key = key(new PeriodId(), 0L);
        collector.sendEvent(key, 1, new ChunkWriter(key, 2, 100L, 0L));
        assertTrue(stats.amountBySession.isEmpty());
    }
}
