// Stand-in for a GMS measurement internal (shrunk name): the measurement preferences.
package s5;

public class c1_2 {
    public final BooleanPref C = new BooleanPref();
    public final LongPref G = new LongPref();
    public final LongPref H = new LongPref();
    public final StringPref M = new StringPref();

    // whether a new session is due at this time
    public boolean t(long timeMillis) {
        return false;
    }

    public static class BooleanPref {
        public boolean value;

        public boolean a() {
            return value;
        }

        public void b(boolean value) {
            this.value = value;
        }
    }

    public static class LongPref {
        public long value;

        public void b(long value) {
            this.value = value;
        }
    }

    public static class StringPref {
        public String value;

        public String d() {
            return value;
        }
    }
}
