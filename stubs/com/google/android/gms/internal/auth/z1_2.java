// Stand-in for a GMS auth internal (shrunk name); no work.
package com.google.android.gms.internal.auth;

public class z1_2 {
    public Object l() { return null; }
}
