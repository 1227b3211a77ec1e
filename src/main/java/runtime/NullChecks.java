/*
 * Throwing checks: NullPointerException for a null object or parameter, the latter naming the
 * parameter in its message, and IllegalStateException naming a property that was never
 * initialized.
 */
package runtime;

import common.Checks;

public final class NullChecks {
    public static void checkNotNull(Object obj) {
        Checks.requireNonNull(obj);
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("Property " + name + " has not been initialized");
    }
}
