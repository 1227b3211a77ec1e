/*
 * A callback that takes one value, such as a decoded reply.
 */
package common;

public interface Sink {
    void accept(Object value);
}
