// Stand-in for a GMS measurement/phenotype internal (shrunk name); a result pair; fields only.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.m1_2;

public class tb {
    public final gb_2 a;
    public final m1_2 b;

    public tb(gb_2 a, m1_2 b) {
        this.a = a;
        this.b = b;
    }
}
