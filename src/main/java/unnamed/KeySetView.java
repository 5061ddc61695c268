/*
 * Shows the keys of a HashMapBuilder as a live set: size, lookup, clearing and iteration read the
 * map directly, and removals delete the matching map entries. Adding is not supported. remove,
 * removeAll and retainAll run the map's checkMutable before they change anything.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class KeySetView extends BaseMutableSet {

    public final HashMapBuilder map;

    public KeySetView(HashMapBuilder map) {
        super(0);
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // A null collection fails here with NullPointerException, before the unsupported-operation
        // error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, (byte)1);
    }

    @Override
    public final boolean remove(Object element) {
        HashMapBuilder map = this.map;
        map.checkMutable();
        // A negative index means the key is absent, so the map is left untouched and false is
        // returned.
        int internalIndex = map.findKey(element);
        if (internalIndex < 0) {
            return false;
        }
        map.removeKeyAt(internalIndex);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // Rejects a null collection and checks mutability before the inherited bulk removal walks
        // the set.
        collection.getClass();
        this.map.checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }

}
