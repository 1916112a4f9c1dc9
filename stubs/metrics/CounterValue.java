// Stand-in for Firebase Performance's Counter: a named count.
package metrics;

import java.util.concurrent.atomic.AtomicLong;

public class CounterValue {
    public String name;
    public final AtomicLong count = new AtomicLong();
}
