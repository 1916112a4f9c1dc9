// Stand-in for a GMS measurement/phenotype internal (shrunk name); fields only.
package com.google.android.gms.internal.measurement;

import java.util.regex.Pattern;

public class od {
    public static Pattern a;
}
