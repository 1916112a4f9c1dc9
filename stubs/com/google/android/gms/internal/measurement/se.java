// Stand-in for a GMS measurement internal (shrunk name): the shared per-thread registry.
package com.google.android.gms.internal.measurement;

import java.util.WeakHashMap;

public class se {
    public static final WeakHashMap c = new WeakHashMap();
}
