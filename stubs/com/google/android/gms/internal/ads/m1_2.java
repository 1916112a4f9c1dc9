// Stand-in for a GMS ads/fonts internal (shrunk name); a status holder; fields only.
package com.google.android.gms.internal.ads;

public class m1_2 {
    public int b;

    public m1_2(int b) { this.b = b; }
    public m1_2(int a, int b) { this.b = b; }
}
