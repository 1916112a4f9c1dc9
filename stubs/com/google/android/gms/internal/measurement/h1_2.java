// Stand-in for a GMS measurement/phenotype internal (shrunk name); a parser.
package com.google.android.gms.internal.measurement;

import java.io.InputStream;

public interface h1_2 {
    i1_2 a(InputStream in, z0 registry);
}
