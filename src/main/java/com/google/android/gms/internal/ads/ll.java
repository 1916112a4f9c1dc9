/*
 * Wraps a delegate. g and c register and unregister a listener under a name on that delegate, and
 * the set b mirrors those (name, listener) pairs. Because SimpleEntry compares both key and value,
 * calling g twice with the same pair keeps one entry, and a single c removes it. h turns a name
 * and a JSON object into the string name(json); and forwards it through zza. e converts a map to
 * JSON and passes it to b.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll implements tk, kl {
    public final kl a;
    public final HashSet b;

    public ll(wk delegate) {
        this.a = delegate;
        this.b = new HashSet<>();
    }

    @Override
    public final void b(String str, JSONObject json) {
        ln.n(this, str, json);
    }

    @Override
    public final void c(String str, oj listener) {
        this.a.c(str, listener);
        this.b.remove(new AbstractMap.SimpleEntry(str, listener));
    }

    @Override
    public final void e(Map map, String str) {
        JSONObject json;
        try {
            json = adclient.ClientRegistry.instance.util.toJson((HashMap) map);
        } catch (JSONException exception) {
            adlog.AdLogger.log("Could not convert parameters to JSON.");
            // A failed conversion is logged and dropped, and b is not called.
            return;
        }
        b(str, json);
    }

    @Override
    public final void g(String str, oj listener) {
        this.a.g(str, listener);
        this.b.add(new AbstractMap.SimpleEntry<>(str, listener));
    }

    @Override
    public final void h(String str, JSONObject json) {
        zza(str + "(" + json.toString() + ");");
    }

    @Override
    public final void zza(String str) {
        this.a.zza(str);
    }
}
