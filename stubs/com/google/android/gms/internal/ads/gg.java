// Stand-in for a GMS ads/fonts internal (shrunk name); a type only.
package com.google.android.gms.internal.ads;

public class gg {}
