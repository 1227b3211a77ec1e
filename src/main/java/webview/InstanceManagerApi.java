/*
 * Holds the messenger that instance messages go through. One Codec, held in a Wrapper, is shared
 * by every instance.
 */
package webview;

import core.Wrapper;

import transport.Codec;
import transport.Messenger;

public final class InstanceManagerApi {
    public static final Wrapper codec = new Wrapper(new Codec());
    public final Messenger messenger;

    public InstanceManagerApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
