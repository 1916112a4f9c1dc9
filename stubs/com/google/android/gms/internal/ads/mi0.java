// Stand-in for a GMS ads mediation listener (shrunk name): forwards to the remote listener b.
package com.google.android.gms.internal.ads;

public class mi0 implements y3.j_2 {
    public Object b;
}
