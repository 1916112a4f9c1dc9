// Stand-in for a GMS measurement/phenotype internal (shrunk name); storage kinds.
package com.google.android.gms.internal.measurement;

public enum j0_2 {
    FILE
}
