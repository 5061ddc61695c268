/*
 * Stores two item lists with a total and an offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot {
   public static final Snapshot EMPTY = new Snapshot(Collections.EMPTY_LIST, 0L, Collections.EMPTY_LIST, 0L);
   public final long total;
   public final List items;
   public final List extras;
   public final long offset;

   public Snapshot(List items, long total, List extras, long offset) {
      // Copies each list before wrapping it, so later changes to the caller's lists do not show
      // here. A null list throws NullPointerException.
      this.items = Collections.unmodifiableList(new ArrayList(items));
      this.total = total;
      this.extras = Collections.unmodifiableList(new ArrayList(extras));
      this.offset = offset;
   }
}
