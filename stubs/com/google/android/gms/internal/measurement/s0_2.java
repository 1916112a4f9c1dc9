// Stand-in for a GMS measurement/phenotype internal (shrunk name); no work.
package com.google.android.gms.internal.measurement;

public class s0_2 {
    public int e() { return 0; }
}
