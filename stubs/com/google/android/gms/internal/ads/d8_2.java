// Stand-in for a GMS ads internal listener (shrunk name).
package com.google.android.gms.internal.ads;

public interface d8_2 {
    void a(zzaqz error);
}
