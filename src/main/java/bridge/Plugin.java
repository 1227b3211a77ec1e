/*
 * Holds the dispatcher that attribution updates are sent through.
 */
package bridge;

public final class Plugin {
    public final MessageDispatcher dispatcher;

    public Plugin(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
