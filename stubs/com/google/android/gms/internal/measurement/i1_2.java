// Stand-in for a GMS measurement/phenotype internal (shrunk name); a message type.
package com.google.android.gms.internal.measurement;

public interface i1_2 {}
