/*
 * Kotlin-style helpers for mutable collections: bulk adding from an iterable or an array, removing
 * a list's last element, and removing in place every element a predicate accepts. Each helper
 * calls getClass on its arguments first, so a null argument fails at entry with a
 * NullPointerException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import kotlin.jvm.functions.Function1;

public abstract class CollectionUtils extends CollectionsBase {
    public static void addAll(Collection collection, Iterable iterable) {
        collection.getClass();
        iterable.getClass();
        // A Collection source goes through one bulk addAll call; any other iterable is copied
        // element by element.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            collection.add(obj);
        }
    }

    public static void addAllArray(Collection collection, Object[] elements) {
        collection.getClass();
        elements.getClass();
        List asList = Arrays.asList(elements);
        asList.getClass();
        collection.addAll(asList);
    }

    public static Object removeLast(List list) {
        list.getClass();
        // An empty list throws NoSuchElementException here, while removeLastIfAny below just
        // returns.
        if (!list.isEmpty()) {
            return list.remove(list.size() - 1);
        }
        throw new NoSuchElementException("List is empty.");
    }

    public static void removeLastIfAny(List list) {
        list.getClass();
        if (list.isEmpty()) {
            return;
        }
        list.remove(list.size() - 1);
    }

    /**
     * Removes every element for which predicate returns true and keeps the rest in order. Lists
     * without random access use their iterator's remove; random-access lists are compacted by
     * index.
     */
    public static void filterInPlace(List list, Function1 predicate) {
        list.getClass();
        boolean randomAccess = list instanceof RandomAccess;
        int i = 0;
        if (!randomAccess) {
            // A Cursor2 list without MutableCollectionMarker is rejected before any element is
            // tested.
            if ((list instanceof Cursor2) && !(list instanceof MutableCollectionMarker)) {
                IntentFactory.throwCastException(list, "kotlin.collections.MutableIterable");
                throw null;
            }
            Iterable iterable;
            try {
                iterable = (Iterable) list;
            } catch (ClassCastException e) {
                Intrinsics.sanitizeStackTrace(e, IntentFactory.class.getName());
                throw e;
            }
            Iterator it = ((List) iterable).iterator();
            while (it.hasNext()) {
                if (((Boolean) predicate.invoke(it.next())).booleanValue()) {
                    it.remove();
                }
            }
            return;
        }
        // Compact the kept elements to the front, then drop the tail.
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            int writeIndex = 0;
            while (true) {
                // Example with the predicate "is even" on [1,2,3,4]: the kept 1 and 3 are written
                // to slots 0 and 1, giving [1,3,3,4] with writeIndex 2.
                Object obj = list.get(i);
                if (!((Boolean) predicate.invoke(obj)).booleanValue()) {
                    if (writeIndex != i) {
                        list.set(writeIndex, obj);
                    }
                    writeIndex++;
                }
                if (i == lastIndex) {
                    break;
                } else {
                    i++;
                }
            }
            // i now marks where the stale tail starts. An empty list skips the loop and leaves i
            // at 0, so nothing is removed.
            i = writeIndex;
        }
        if (i < list.size()) {
            int lastIndex2 = list.size() - 1;
            if (i <= lastIndex2) {
                while (true) {
                    // Removing from the last index backward means no later elements shift. In the
                    // example, indexes 3 then 2 go, leaving [1,3].
                    list.remove(lastIndex2);
                    if (lastIndex2 == i) {
                        return;
                    } else {
                        lastIndex2--;
                    }
                }
            }
        }
    }
}
