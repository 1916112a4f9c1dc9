// Stand-in for a GMS measurement/phenotype internal (shrunk name); file storage; no work.
package com.google.android.gms.internal.measurement;

import android.net.Uri;
import com.google.android.gms.internal.ads.j1_2;
import java.io.IOException;

public class kd {
    public Object a(Uri uri, j1_2 opener) throws IOException { return null; }
    public Object b(Uri uri) { return null; }
}
