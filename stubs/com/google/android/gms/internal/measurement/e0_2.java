// Stand-in for a GMS measurement internal (shrunk name): a per-thread counter.
package com.google.android.gms.internal.measurement;

public class e0_2 {
    public int a;
}
