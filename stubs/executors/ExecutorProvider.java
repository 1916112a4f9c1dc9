// Stand-in for the Firebase component factory that provides an executor.
package executors;

import components.ComponentContainer;

public interface ExecutorProvider {
    Object createExecutor(ComponentContainer container);
}
