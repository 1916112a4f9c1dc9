// Stand-in for a GMS measurement/phenotype internal (shrunk name); fields only.
package com.google.android.gms.internal.measurement;

public class z0 {
    public static z0 a;
    public static z0 b;
}
