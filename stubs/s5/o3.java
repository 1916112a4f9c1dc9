// Stand-in for a GMS measurement internal (shrunk name): a component of the service a.
package s5;

public class o3 {
    public Object a;

    public void k() {
    }

    public void o() {
    }
}
