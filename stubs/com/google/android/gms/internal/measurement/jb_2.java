// Stand-in for a GMS measurement/phenotype internal (shrunk name); flag config; no work.
package com.google.android.gms.internal.measurement;

public class jb_2 {
    public wc b() { return null; }
    public jb_2 c() { return null; }
    public Object t() { return null; }
    public boolean v() { return false; }
    public Object A() { return null; }
}
