// Stand-in for a GMS ads JavaScript-bridge interface (shrunk name): register/unregister a listener, run a script.
package com.google.android.gms.internal.ads;

public interface kl {
    void c(String name, oj listener);

    void g(String name, oj listener);

    void zza(String script);
}
