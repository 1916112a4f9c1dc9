// Stand-in for a GMS measurement internal (shrunk name): the invalid wire type error.
package com.google.android.gms.internal.measurement;

public class zzaeg extends zzaeh {
    public zzaeg() {
        super("Protocol message tag had invalid wire type.");
    }
}
