// Stand-in for a Firebase measurement internal; a service call runnable; does nothing.
package runnables;

public class WorkRunnable implements Runnable {
    public WorkRunnable(Object client, Object context, Object update, int kind) {}
    public void run() {}
}
