/*
 * Adapts AbstractList to subclasses that supply removeAt and count: the final remove(int) and
 * size() forward to them, so subclasses implement those two instead.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMutableList;

public abstract class BaseRemovableList extends AbstractList implements List, KMutableList {
    public BaseRemovableList() {
    }

    public abstract Object removeAt(int index);

    public abstract int count();

    @Override
    public final Object remove(int index) {
        return this.removeAt(index);
    }

    @Override
    public final int size() {
        return this.count();
    }

    public BaseRemovableList(int i) {
    }
}
