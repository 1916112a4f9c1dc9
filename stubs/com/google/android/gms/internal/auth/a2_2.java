// Stand-in for a GMS auth internal (shrunk name); fields only.
package com.google.android.gms.internal.auth;

import android.os.IBinder;

public class a2_2 {
    public IBinder b;
    public String c;
}
