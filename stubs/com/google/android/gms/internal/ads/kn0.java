// Stand-in for a GMS ads internal (shrunk name): an overlay event (code a, text b).
package com.google.android.gms.internal.ads;

public class kn0 {
    public int a;
    public String b;
}
