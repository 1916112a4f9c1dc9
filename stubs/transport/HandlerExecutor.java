// Stand-in for a Firebase transport executor; no work.
package transport;

public class HandlerExecutor {
    public HandlerExecutor(Object owner, int kind) {}
}
