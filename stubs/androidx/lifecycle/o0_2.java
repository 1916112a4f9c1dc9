// Stand-in for the AndroidX lifecycle dispatch runnable (shrunk name); does nothing.
package androidx.lifecycle;

public class o0_2 implements Runnable {
    public o0_2(u_2 registry, m_2 event) {}
    public void run() {}
}
