// Stand-in for a Firebase auth internal (shrunk name); no work.
package com.google.android.gms.internal.firebase_auth_api;

public class n5_2 {
    public static String p(String a, String b, String c, String d, String e) { return null; }
    public static StringBuilder s(String a, String b, String c) { return null; }
}
