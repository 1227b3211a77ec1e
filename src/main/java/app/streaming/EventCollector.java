/*
 * Stores the key of the latest event before handing the event to every listener, so a listener
 * that calls currentEventTime during delivery already sees the new key.
 */
package app.streaming;

import common.EventHandler;
import common.ListenerSet;

public final class EventCollector {
    public final ListenerSet listeners = new ListenerSet();
    public RecordKey latestEventTime;

    public void sendEvent(RecordKey eventTime, int eventFlag, EventHandler event) {
        latestEventTime = eventTime;
        listeners.send(event);
    }

    /** The latest event time sent, null before any. */
    public RecordKey currentEventTime() {
        return latestEventTime;
    }
}
