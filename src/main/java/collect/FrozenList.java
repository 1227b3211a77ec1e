/*
 * Builds read-only lists that throw on any change. copyOf copies first, so later changes to the
 * source collection never show through.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class FrozenList {
    public static List<Object> of(Object element) {
        return Collections.singletonList(element);
    }

    public static List<Object> copyOf(Collection<?> elements) {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }
}
