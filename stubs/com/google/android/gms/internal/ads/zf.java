// Stand-in for a GMS ads internal (shrunk name): ads flag definitions.
package com.google.android.gms.internal.ads;

public class zf {
    public static final vf ka = new vf();
}
