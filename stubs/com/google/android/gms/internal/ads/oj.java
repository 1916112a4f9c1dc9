// Stand-in for a GMS ads bridge listener (shrunk name).
package com.google.android.gms.internal.ads;

public interface oj {
}
