// Stand-in for AndroidX LifecycleRegistry (shrunk name); no work.
package androidx.lifecycle;

public class u_2 {
    public u_2(Object owner) {}
}
