/*
 * Map helpers: a strict key lookup, a capacity estimate for hash maps sized to an expected entry
 * count, and builders that turn LabelEntry pairs or an existing map into a map. The builders use
 * the shared empty map for zero entries, a singleton map for one, and an insertion-ordered
 * LinkedHashMap otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class CollectionsUtils extends MapUtilsBase {
    /**
     * Strict lookup. A null value counts only if the key exists, and a missing key throws
     * NoSuchElementException. A DefaultingMap returns its default value only when the key is
     * missing.
     */
    public static Object getValueOrThrow(Map map, Object key) {
        if (map instanceof DefaultingMap && !map.containsKey(key)) {
            return ((DefaultingMap)map).defaultValue();
        }
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /**
     * Sizes a map so expectedSize entries stay under the 0.75 load factor without resizing, e.g.
     * 12 gives 12 / 0.75 + 1 = 17. Negative sizes pass through unchanged, sizes below 3 get one
     * added, and from 2^30 upward the result is clamped to Integer.MAX_VALUE.
     */
    public static int newHashMapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        } else if (expectedSize < 3) {
            return expectedSize + 1;
        } else if (expectedSize < 1073741824) {
            return (int)((float)expectedSize / 0.75F + 1.0F);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Pairs are put in array order, so a later duplicate key overwrites the value of an earlier
     * one.
     */
    public static final void pairsToFour(HashMap destination, LabelEntry[] values) {
        LabelEntry[] entries = values;
        int count = values.length;

        for(int index = 0; index < count; ++index) {
            LabelEntry entry = entries[index];
            destination.put((Object)entry.component1(), (Object)entry.component2());
        }

    }

    public static Map mapOfPairs(ArrayList pairs) {
        Map result;
        switch (pairs.size()) {
            case 0:
                result = (Map)EmptyMapHolder.INSTANCE;
                return result;
            case 1:
                LabelEntry pair = (LabelEntry)pairs.get(0);
                // Collections.singletonMap returns an unmodifiable map, so callers cannot add to a
                // one-pair result.
                Map wrapped = Collections.singletonMap(pair.getFirst(), pair.getSecond());
				return wrapped;
            default:
                // Pair order is kept; duplicate keys keep the last value, so the map can end up
                // with fewer entries than there were pairs.
                result = new LinkedHashMap(newHashMapCapacity(pairs.size()));
                Iterator iterator = ((Iterable)pairs).iterator();

                while(iterator.hasNext()) {
                    LabelEntry entry = (LabelEntry)iterator.next();
                    result.put(entry.component1(), entry.component2());
                }

                return result;
        }
    }

    public static Map copyOfMap(Map map) {
        Map result;
        switch(map.size()) {
            case 0:
                result = (Map)EmptyMapHolder.INSTANCE;
                return result;
            case 1:
                Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
                Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
                result = singleton;
                return result;
            default:
                Map source = map;
                // The LinkedHashMap constructor copies the entries, so later changes to the
                // argument do not show in the result.
                result = (Map)(new LinkedHashMap(source));
                return result;
        }
    }
}
