// Stand-in for a GMS result pair (shrunk name); no work.
package com.google.android.gms.common.api.internal;

public class j_2 {
    public j_2(Object value, Object status) {}
}
