/*
 * Pairs a list of items with a long timestamp; EMPTY is one shared instance holding the immutable
 * empty list and timestamp 0.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemsWithTimestamp {
    public static final ItemsWithTimestamp EMPTY = new ItemsWithTimestamp(Collections.EMPTY_LIST, 0L);
    public final List items;
    public final long timestamp;


    public ItemsWithTimestamp(List items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }
}
