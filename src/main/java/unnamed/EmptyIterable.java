package unnamed;

import java.util.Iterator;

/**
 * Every child is this same empty instance, so descending never yields null.
 */
public final class EmptyIterable implements IterableSource, IndexedProvider {
   public static final EmptyIterable INSTANCE = new EmptyIterable();

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   @Override
   public final IterableSource childAt(int index) {
      return INSTANCE;
   }
}
