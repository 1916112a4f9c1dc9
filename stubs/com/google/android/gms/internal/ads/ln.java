// Stand-in for a GMS ads bridge helper (shrunk name): sending an event does nothing here.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class ln {
    public static void n(tk bridge, String name, JSONObject json) {
    }
}
