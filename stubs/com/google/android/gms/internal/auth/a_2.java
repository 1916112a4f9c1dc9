// Stand-in for a GMS auth internal (shrunk name); a type only.
package com.google.android.gms.internal.auth;

public class a_2 {}
