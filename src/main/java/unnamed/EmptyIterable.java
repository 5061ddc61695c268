/*
 * Singleton empty sequence: iterating yields nothing, and childAt returns this same empty instance
 * for any index, so nesting never ends in null.
 */
package unnamed;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements Sequence, IndexedProvider {
   public static final EmptyIterable INSTANCE = new EmptyIterable();

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   @Override
   public final Sequence childAt(int index) {
      return INSTANCE;
   }
}
