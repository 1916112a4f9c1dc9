// Stand-in for an AndroidX lambda runnable (shrunk name); does nothing.
package androidx.activity;

public class p_2 implements Runnable {
    public p_2(int kind, Object a, Object b) {}
    public void run() {}
}
