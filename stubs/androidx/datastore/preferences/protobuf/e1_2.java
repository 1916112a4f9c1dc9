// Stand-in for a protobuf-lite internal (shrunk name): an entry view over a map; no work.
package androidx.datastore.preferences.protobuf;

import java.util.Iterator;

public class e1_2 {
    public e1_2(Object map, int kind) {}
    public Iterator iterator() { return null; }
}
