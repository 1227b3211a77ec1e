package common;

/** An event delivered to one listener. */
public interface EventHandler {
    void invoke(Object listener);
}
