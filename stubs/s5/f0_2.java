// Stand-in for a GMS measurement internal (shrunk name): flag definitions.
package s5;

public class f0_2 {
    public static final Object f1 = new Object();
}
