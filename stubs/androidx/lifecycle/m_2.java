// Stand-in for AndroidX Lifecycle.Event (shrunk name).
package androidx.lifecycle;

public class m_2 {}
