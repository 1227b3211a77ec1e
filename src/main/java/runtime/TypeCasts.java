package runtime;

import java.util.Map;

public final class TypeCasts {
    @SuppressWarnings("unchecked")
    public static Map<Object, Object> asMutableMap(Object map) {
        return (Map<Object, Object>) map;
    }
}
