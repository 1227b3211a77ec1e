package app.streaming;

import java.util.HashMap;

/** Running totals of amount and count for each playback session. */
public final class StatsListener {
    public final SessionManager sessions = new SessionManager();
    public final HashMap<String, Long> amountBySession = new HashMap<>();
    public final HashMap<String, Long> countBySession = new HashMap<>();
}
