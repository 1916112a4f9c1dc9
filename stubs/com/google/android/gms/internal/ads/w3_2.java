// Stand-in for a GMS ads/fonts internal (shrunk name); an LRU cache; no work.
package com.google.android.gms.internal.ads;

public class w3_2 {
    public Object b(Object key) { return null; }
    public void c(Object key, Object value) {}
}
