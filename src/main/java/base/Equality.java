/*
 * Null-aware equality: two nulls are equal, and a null and a non-null never are.
 */
package base;

import java.util.Objects;

public final class Equality {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
