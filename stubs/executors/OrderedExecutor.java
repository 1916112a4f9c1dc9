// Stand-in for a Firebase/GMS internal (shrunk name); an ordered executor; no work.
package executors;

import java.util.concurrent.ExecutorService;

public class OrderedExecutor {
    public OrderedExecutor(ExecutorService service) {}
    public void execute(Runnable runnable) {}
}
