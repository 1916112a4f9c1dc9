// Stand-in for Firebase Analytics: one instance whose measurement client (a) logs the events.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.v6_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final v6_2 a = new v6_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Records the event at once on the caller's thread; the library queues it.
        a.c(new i6_2(a, null, name, params, false));
    }
}
