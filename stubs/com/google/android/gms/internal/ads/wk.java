// Stand-in for a GMS ads JavaScript-bridge implementation interface (shrunk name).
package com.google.android.gms.internal.ads;

public interface wk extends kl {
}
