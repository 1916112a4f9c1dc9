// Stand-in for a GMS measurement/phenotype internal (shrunk name); a type only.
package com.google.android.gms.internal.measurement;

public class f2_2 {}
