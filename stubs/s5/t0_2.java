// Stand-in for a GMS measurement internal (shrunk name): the measurement logger (tag u(), level E).
package s5;

public class t0_2 {
    public final Level E = new Level();

    public String u() {
        return "FA";
    }

    public static class Level {
        public void e(String message) {
        }

        public void f(Object value, String message) {
        }
    }
}
