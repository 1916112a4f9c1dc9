// Stand-in for a shrunk GMS/Firebase internal: the source a settings snapshot came from.
package com.google.android.gms.internal.ads;

public class ia1 {
}
