package transport;

import common.Sink;

/** The host's side of a channel: reply, where not null, is given the encoded answer. */
public interface Messenger {
    void send(String channel, byte[] message, Sink reply);
}
