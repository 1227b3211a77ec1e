/*
 * Precondition helpers: requireNonNull returns its argument or throws NullPointerException, and
 * checkState throws IllegalStateException when the expression is false.
 */
package common;

public final class Checks {
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
