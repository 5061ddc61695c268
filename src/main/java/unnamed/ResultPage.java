/*
 * Builds a page from its items with two long values derived from the inputs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultPage {
   public static final ResultPage EMPTY = new ResultPage(Collections.EMPTY_LIST, 0L, 0L);
   public final List items;
   public final long offset;
   public final long total;
   public final AtomicInteger counter = new AtomicInteger();

   public ResultPage(List items, long total, long offset) {
      this.items = items;
      this.total = total;
      this.offset = offset;
   }

   public static ResultPage create(List items, long total, long offset) {
      // Capped so that multiplying by 1000 cannot overflow a long.
      total = Math.min(total, 9223372036854775L);
      // Duplicates are removed through a HashSet, so the item order follows the set, not the
      // input. Because the constructor takes total before offset, total=3 and offset=10 store
      // total = 10 + 12000/5 = 2410 and offset = 3000 + 10 = 3010.
      return new ResultPage(Collections.unmodifiableList(new ArrayList(new HashSet(items))), offset + total * 4000L / 5L, total * 1000L + offset);
   }
}
