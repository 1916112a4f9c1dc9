// Stand-in for a GMS measurement/phenotype internal (shrunk name); the invalid protocol buffer error.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzaeh extends IOException {
    public zzaeh(String message) { super(message); }
}
