// Stand-in for a GMS ads internal (shrunk name): a marker object.
package w3;

public class g_2 {
    public static final Object b = new Object();
}
