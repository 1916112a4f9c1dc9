// Stand-in for a GMS ads JavaScript-bridge interface (shrunk name): send events and calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

import org.json.JSONObject;

public interface tk {
    void b(String name, JSONObject json);

    void e(Map map, String name);

    void h(String name, JSONObject json);
}
