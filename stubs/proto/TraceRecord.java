// Stand-in for Firebase Performance's TraceMetric proto message and its builder.
package proto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceRecord {
    public String name;
    public long startMicros;
    public long durationMicros;
    public final Map<String, Long> counters = new HashMap<>();
    public final List<TraceRecord> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final List<SessionRecord> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Map<String, String> mutableAttributes(TraceRecord record) {
        return record.attributes;
    }

    public static void addAllSessions(TraceRecord record, List<SessionRecord> sessions) {
        record.sessions.addAll(sessions);
    }

    public static class Builder {
        public TraceRecord instance = new TraceRecord();

        /**
         * Does nothing, so later setters also change a record already built; protobuf-lite copies
         * the message here, so a built one stays as it was.
         */
        public void copyOnWrite() {
        }

        public void setName(String name) {
            instance.name = name;
        }

        public void setStartMicros(long micros) {
            instance.startMicros = micros;
        }

        public void setDurationMicros(long micros) {
            instance.durationMicros = micros;
        }

        public void putCounter(String name, long count) {
            instance.counters.put(name, count);
        }

        public void addSubtrace(TraceRecord subtrace) {
            instance.subtraces.add(subtrace);
        }

        public TraceRecord build() {
            return instance;
        }
    }
}
