package messaging;

import common.Sink;

import transport.Codec;
import transport.Messenger;

public final class Channel {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;

    public Channel(Messenger messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends the encoded message; the answer, if reply is not null, is decoded and handed to it. */
    public void send(Object message, Sink reply) {
        messenger.send(name, codec.encode(message), reply == null ? null : answer -> reply.accept(codec.decode((byte[]) answer)));
    }
}
