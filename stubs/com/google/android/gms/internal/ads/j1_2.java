// Stand-in for a GMS ads/fonts internal (shrunk name); no work.
package com.google.android.gms.internal.ads;

public class j1_2 {
    public j1_2(int kind, Object value) {}
}
