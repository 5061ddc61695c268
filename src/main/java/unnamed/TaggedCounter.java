package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Name and tag paired with an atomic counter.
 */
public final class TaggedCounter {
    public String tag;
    /**
     * Atomic so increments from several threads are not lost.
     */
    public final AtomicInteger count;
    public final String name;

    public TaggedCounter(String name, String tag, int initialCount) {
        this.name = name;
        this.tag = tag;
        this.count = new AtomicInteger(initialCount);
    }
}
