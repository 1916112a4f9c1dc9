// Stand-in for a GMS ads internal (shrunk name): receives a network error.
package com.google.android.gms.internal.ads;

public class ks {
    public void c(zzaqz error) {
    }
}
