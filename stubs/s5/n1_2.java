// Stand-in for a GMS measurement internal (shrunk name): the measurement service and its parts.
package s5;

public class n1_2 {
    public final c1_2 e = new c1_2();
    public final t0_2 f_2 = new t0_2();
    public final m2_2 D = new m2_2();
    public final Config d = new Config();
    public final Object B = new Object();

    public static void j(c1_2 component) {
    }

    public static void k(m2_2 component) {
    }

    public static void l(t0_2 component) {
    }

    public boolean a() {
        return false;
    }

    public Sessions q() {
        return new Sessions();
    }

    public static class Config {
        public boolean v(String appId, Object flag) {
            return false;
        }
    }

    public static class Sessions {
        public void p() {
        }
    }
}
