/*
 * Holds one shared AtomicInteger starting at 0, reachable as InstanceHolder.instance.counter.
 */
package app.util.counter;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceCounter {
    public final AtomicInteger counter = new AtomicInteger(0);

    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first used.
         */
        public static final SequenceCounter instance = new SequenceCounter();
    }
}
