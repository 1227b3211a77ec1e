// Stand-in for the Android Support Library: not the real SDK; only what this project calls.
package android.support.v4.media.session;

import java.util.Collections;
import java.util.List;

public class a_2 {
    public static List<Object> l(Object element) {
        return Collections.singletonList(element);
    }
}
