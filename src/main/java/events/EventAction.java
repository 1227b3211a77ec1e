package events;

import app.streaming.StatsListener;

import common.EventHandler;

/** Kind 12 is the player's release: a StatsListener keeps nothing for it. */
public final class EventAction implements EventHandler {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        StatsListener listener = (StatsListener) obj;
    }
}
