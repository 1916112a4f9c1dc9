// Stand-in for a shrunk GMS overlay state holder: open flag a, event string b, c, and event output.
package com.google.android.gms.common.api.internal;

import java.util.Map;

public class r_2 {
    public boolean a;
    public String b;
    public Object c;

    public void e(String eventName, Map params) {
    }
}
