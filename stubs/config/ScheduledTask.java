// Stand-in for a Firebase/GMS internal (shrunk name); a scheduled runnable; does nothing.
package config;

public class ScheduledTask implements Runnable {
    public ScheduledTask(Object owner, int kind) {}
    public void run() {}
}
