// Stand-in for a GMS measurement internal (shrunk name): a per-thread registry entry.
package com.google.android.gms.internal.measurement;

public class gf {
    public boolean a;
    public Object b;
}
