// Stand-in for a GMS measurement/phenotype internal (shrunk name); fields only.
package com.google.android.gms.internal.measurement;

public class n0_2 {
    public static int a;
}
