// Stand-in for Firebase's lazily created executor (Lazy<ScheduledExecutorService>); none is made.
package executors;

public class QualifiedExecutor {
    public Object get() {
        return null;
    }
}
