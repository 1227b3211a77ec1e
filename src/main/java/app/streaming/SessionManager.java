package app.streaming;

import java.util.HashMap;

import media.Timeline;

import source.PeriodId;

public final class SessionManager {
    public final HashMap<PeriodId, String> sessionIds = new HashMap<>();

    /** The same id for the same period; a new period gets the count of periods seen before it. */
    public String sessionIdFor(Timeline timeline, PeriodId periodId) {
        return sessionIds.computeIfAbsent(periodId, id -> String.valueOf(sessionIds.size()));
    }
}
