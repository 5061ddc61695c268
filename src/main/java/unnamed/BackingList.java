/*
 * Describes a class-kind serial descriptor whose element descriptors come from an ElementNames
 * supplier built over this descriptor, held in AltitudeUnits and read back through getValue as a
 * SerialDescriptor array. Equality, hashing and toString depend on the serial name plus the
 * element data this descriptor exposes, so two instances with the same name and type parameters
 * compare equal.
 */
package unnamed;

public final class BackingList extends BackingListCursor {

    public BackingList(String serialName, int elementsCount) {
        // A null parent is passed up; the element descriptors are set just below, after this
        // object exists, because the supplier needs a reference to it.
        super(serialName, null, elementsCount);

        ElementNames elementsSupplier = new ElementNames(elementsCount, serialName, this);

        AltitudeUnits elementDescriptors = new AltitudeUnits(elementsSupplier);

        this.elementDescriptors = elementDescriptors;
    }

    @Override
    public SerialDescriptor getElementDescriptor(int i) {
        // Indexes straight into the array, so an i outside 0..elementsCount-1 throws
        // ArrayIndexOutOfBoundsException.
        SerialDescriptor[] descriptors = (SerialDescriptor[]) elementDescriptors.getValue();

        return descriptors[i];
    }

    @Override
    public DescriptorParent getKind() {
        return this.kind;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only descriptors of kind CLASS can match; any other kind, or a non-descriptor, is
        // unequal.
        if (!(obj instanceof SerialDescriptor) || ((SerialDescriptor) obj).getKind() != DescriptorKind.CLASS) {
            return false;
        }
        SerialDescriptor descriptor = (SerialDescriptor) obj;
        String serialName = this.serialName;
        return serialName.equals(descriptor.getSerialName()) && EqualityUtils.areEqual(CoroutineResult.getTypeParameters(this), CoroutineResult.getTypeParameters(descriptor));
    }

    @Override
    public int hashCode() {
        // Combines the name hash with a 31-based hash of each string the iterator yields, a null
        // counting as 0; with no elements i stays 1, giving name.hashCode() * 31 + 1.
        int hashCode = this.serialName.hashCode();
        int i = 1;
        ArrayIterator arrayIterator = new ArrayIterator(this);
        while (arrayIterator.hasNext()) {
            String elementLabel = (String) arrayIterator.next();
            int secondaryHash = elementLabel != null ? elementLabel.hashCode() : 0;
            i = (i * 31) + secondaryHash;
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        // Renders as the serial name followed by the supplier's entries joined with ", " inside
        // parentheses.
        return IterableJoiner.joinToString(new ElementsSupplier(this, (byte) 3), ", ", this.serialName + '(', ")", null, 56);
    }

    public final DescriptorKind kind = DescriptorKind.CLASS;
    public final AltitudeUnits elementDescriptors;

}
