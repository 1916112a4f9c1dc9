// Stand-in for the Google Analytics measurement client: logged events go to the log and are kept in a list.
package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.util.ArrayList;

public final class v6_2 {
    public final ArrayList<i6_2> events = new ArrayList<>();

    // runs the task: here, records the event
    public void c(i6_2 event) {
        events.add(event);
        Log.i("FA", "Logging event: " + event.name + " " + event.params);
    }
}
