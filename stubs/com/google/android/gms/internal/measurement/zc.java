// Stand-in for a GMS measurement/phenotype internal (shrunk name); no work.
package com.google.android.gms.internal.measurement;

public class zc {
    public static zc A() { return null; }
    public Object s(int kind) { return null; }
}
