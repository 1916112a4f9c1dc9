// Stand-in for a GMS measurement/phenotype internal (shrunk name); no work.
package com.google.android.gms.internal.measurement;

public class g5_2 {
    public g5_2(int kind, Object a, Object b) {}
}
