// Stand-in for a GMS measurement/phenotype internal (shrunk name); fields only.
package com.google.android.gms.internal.measurement;

import maps.CompactMap;

public class ga_2 {
    public static CompactMap a;
}
