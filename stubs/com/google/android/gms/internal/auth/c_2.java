// Stand-in for a GMS auth internal (shrunk name); fields only.
package com.google.android.gms.internal.auth;

public class c_2 {
    public static int a;
}
