// Stand-in for a GMS measurement/phenotype internal (shrunk name); no work.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.UserManager;

public class z9_2 {
    public static UserManager a;

    public static boolean c(Context context) { return false; }
}
