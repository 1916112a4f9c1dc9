// Stand-in for a GMS measurement/phenotype internal (shrunk name); fields only.
package com.google.android.gms.internal.measurement;

public class gb_2 {
    public static gb_2 c;
}
