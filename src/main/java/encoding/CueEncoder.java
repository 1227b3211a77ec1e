/*
 * Encodes a two-element message, a copy of the cues followed by the duration, with a new Codec on
 * each call.
 */
package encoding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import transport.Codec;

public final class CueEncoder {
    public static byte[] encode(List<String> cues, long durationUs) {
        return new Codec().encode(Arrays.asList(new ArrayList<>(cues), durationUs));
    }
}
