/*
 * Pairs a channel with a Handler bound to the main looper, for sends that must happen on the main
 * thread.
 */
package bridge;

import android.os.Handler;
import android.os.Looper;

import messaging.Channel;

public final class MessageDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Channel channel;

    public MessageDispatcher(Channel channel) {
        this.channel = channel;
    }
}
