/*
 * A cue list with its start time and duration, both in microseconds, kept as given.
 */
package subtitles;

import java.util.List;

public final class TimedCues {
    public final List<String> cues;
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(List<String> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
