// Stand-in for a GMS ads internal (shrunk name): a network error.
package com.google.android.gms.internal.ads;

public class zzaqz extends Exception {
}
