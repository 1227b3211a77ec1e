/*
 * Immutable key made of start and end timelines, four time and sequence values, a track index,
 * flags and two period ids. Equality and hashing both use all ten fields, so two keys are equal
 * only when every field matches, and equal keys hash alike, which suits the ChunkWriter that reads
 * its period and start timeline.
 */
package app.streaming;

import base.Equality;

import java.util.Arrays;

import media.Timeline;

import source.PeriodId;

public final class RecordKey {
    public final long durationUs;
    public final Timeline endTimeline;
    public final int flags;
    public final PeriodId format;
    public final long offsetUs;
    public final Timeline startTimeline;
    public final long startTimeUs;
    public final long sequenceNumber;
    public final int trackIndex;
    public final PeriodId outputFormat;

    public RecordKey(long startTimeUs, Timeline startTimeline, int trackIndex, PeriodId format, long durationUs, Timeline endTimeline, int flags, PeriodId outputFormat, long offsetUs, long sequenceNumber) {
        this.startTimeUs = startTimeUs;
        this.startTimeline = startTimeline;
        this.trackIndex = trackIndex;
        this.format = format;
        this.durationUs = durationUs;
        this.endTimeline = endTimeline;
        this.flags = flags;
        this.outputFormat = outputFormat;
        this.offsetUs = offsetUs;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        // Requires the exact class, not instanceof; the class is final, so the two tests give the
        // same result.
        if (p0 == null || RecordKey.class != p0.getClass()) {
            return false;
        }
        RecordKey other = (RecordKey) p0;
        // The six primitive fields are compared before the four object fields, so a mismatch in a
        // cheap field stops the check before any object comparison.
        return this.startTimeUs == other.startTimeUs && this.trackIndex == other.trackIndex && this.durationUs == other.durationUs && this.flags == other.flags && this.offsetUs == other.offsetUs && this.sequenceNumber == other.sequenceNumber && Equality.equal(this.startTimeline, other.startTimeline) && Equality.equal(this.format, other.format) && Equality.equal(this.endTimeline, other.endTimeline) && Equality.equal(this.outputFormat, other.outputFormat);
    }

    @Override
    public final int hashCode() {
        long start = this.startTimeUs;
        // The array lists the fields in a different order from equals but holds the same ten, so
        // equal keys give equal hashes; Arrays.hashCode counts a null entry as 0.
        Object[] values = {Long.valueOf(start), this.startTimeline, Integer.valueOf(this.trackIndex), this.format, Long.valueOf(this.durationUs), this.endTimeline, Integer.valueOf(this.flags), this.outputFormat, Long.valueOf(this.offsetUs), Long.valueOf(this.sequenceNumber)};
        return Arrays.hashCode(values);
    }
}
