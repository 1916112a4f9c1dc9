// Stand-in for a kotlinx.coroutines atomic state holder (folded library code only).
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");

    public volatile Object state;

    public StateHolder(Object initial) {
        this.state = initial;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return STATE_UPDATER.compareAndSet(this, expected, update);
    }
}
