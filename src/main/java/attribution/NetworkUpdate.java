/*
 * When run, packs the matched flag, the network and three booleans into one list and sends it on
 * the dispatcher's channel without a reply handler.
 */
package attribution;

import bridge.MessageDispatcher;

import java.util.Arrays;

/** Sends an attribution change over the dispatcher's channel. */
public final class NetworkUpdate implements Runnable {
    public final MessageDispatcher dispatcher;
    public final boolean matched;
    public final String network;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public NetworkUpdate(MessageDispatcher dispatcher, boolean matched, String network, boolean first, boolean second, boolean third) {
        this.dispatcher = dispatcher;
        this.matched = matched;
        this.network = network;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // The list order is the message layout. For a tracked Organic change the test expects
        // [true, "Organic", false, true, false].
        dispatcher.channel.send(Arrays.asList(matched, network, first, second, third), null);
    }
}
