/*
 * Serializes boolean[] on top of the shared array serializer. The size is the array's length, and
 * each decoded boolean is appended to a growable BooleanArrayBuilder.
 */
package unnamed;

public final class BooleanArraySerializer extends BaseArraySerializer {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanSerializer.INSTANCE);

    @Override
    public final int getSize(Object object) {
        boolean[] array = (boolean[]) object;
        // Calling getClass on the cast array makes a null argument fail with NullPointerException
        // before length is read.
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int index, Object object) {
        BooleanArrayBuilder booleanArrayBuilder = (BooleanArrayBuilder) object;
        booleanArrayBuilder.getClass();
        boolean value = compositeDecoder.decodeBooleanElement(descriptor, index);
        // Capacity is ensured before the write so that values[size] is in bounds. The value lands
        // at the builder's current size, not at index, so elements are kept in the order of the
        // calls.
        PrimitiveArrayBuilder.ensureCapacity(booleanArrayBuilder);
        int position = booleanArrayBuilder.size;
        booleanArrayBuilder.size = position + 1;
        booleanArrayBuilder.values[position] = value;
    }

    public BooleanArraySerializer(Serializer elementSerializer) {
        super(elementSerializer);
    }
}
