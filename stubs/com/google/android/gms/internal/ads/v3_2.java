// Stand-in for a GMS ads/fonts internal (shrunk name); a font callback; no work.
package com.google.android.gms.internal.ads;

public class v3_2 {
    public void a() {}
}
