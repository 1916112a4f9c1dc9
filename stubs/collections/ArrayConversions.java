// Stand-in for a Firebase/GMS internal (shrunk name); collection-to-array helper; no work.
package collections;

import java.util.Collection;

public class ArrayConversions {
    public static Object toArray(Collection values, Class type) { return null; }
}
