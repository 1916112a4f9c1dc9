// Stand-in for a Firebase/GMS internal (shrunk name); a runnable; does nothing.
package compat;

public class CompatRunnable implements Runnable {
    public CompatRunnable(int kind, Object a, Object b) {}
    public void run() {}
}
