/*
 * Applies the mapper to each item in order into a new list sized up front. An empty input gives an
 * empty list.
 */
package collect;

import functions.Mapper;

import java.util.ArrayList;
import java.util.List;

public final class Sequences {
    public static List<Object> map(List<?> items, Mapper mapper) {
        List<Object> mapped = new ArrayList<>(items.size());
        for (Object item : items) {
            mapped.add(mapper.apply(item));
        }
        return mapped;
    }
}
