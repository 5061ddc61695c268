/*
 * Produces an iterator whose source depends on kind. 0 treats target as an Iterable; 1 builds a
 * SourceIterator over this object; 2 passes a Function2 to NullableSerializer.createScope; 3 uses
 * target as the Iterator itself; any other kind wraps a CharSequence.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class IterableSwitch implements IterableSource {
    public final byte kind;
    public final Object target;

    public IterableSwitch(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // unnamed.IterableSource
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.target).iterator();
            case 1:
                return new SourceIterator(this);
            case 2:
                return NullableSerializer.createScope((Function2) this.target);
            // The same Iterator object is returned on every call, so a second iteration continues
            // where the first one stopped.
            case 3:
                return (Iterator) this.target;
            default:
                return new CharSequenceIterator((CharSequence) this.target);
        }
    }
}
