// Stand-in for the ads copy of Guava's AbstractMapBasedMultimap (shrunk): d = the map, e = total size.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class fq0 {
    public final Map d = new HashMap();
    public int e;
}
