// Stand-in for a GMS ads internal (shrunk name): an ads flag.
package com.google.android.gms.internal.ads;

public class vf {
}
