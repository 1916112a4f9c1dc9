// Stand-in for Firebase Performance's Trace (folded library code only): name d, start B and end C,
// counters e, subtraces y, attributes and sessions q.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metrics.CounterValue;
import session.SessionInfo;

public class Trace {
    public String d;
    public Timer B = new Timer();
    public Timer C = new Timer();
    public final Map<String, CounterValue> e = new HashMap<>();
    public final List<Trace> y = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final List<SessionInfo> q = new ArrayList<>();

    public static class Timer {
        public long startMicros;

        public long durationMicros(Timer end) {
            return end.startMicros - startMicros;
        }
    }
}
