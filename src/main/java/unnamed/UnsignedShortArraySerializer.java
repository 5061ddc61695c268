/*
 * Serializer for ShortArrayValue that encodes each element as an inline short through the
 * inherited descriptor. Decoding appends into a ShortArrayAccumulator, either one built from an
 * existing value by toBuilder or one handed in by the base class. size and emptyArray give the
 * base class the value's length and a zero-length value.
 */
package unnamed;

public final class UnsignedShortArraySerializer extends ArraySerializerBase {
    public static final UnsignedShortArraySerializer DEFAULT = new UnsignedShortArraySerializer(UShortSerializer.INSTANCE);

    public UnsignedShortArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int size(Object obj) {
        // The size is the length of the whole backing array.
        return ((ShortArrayValue) obj).values.length;
    }

    @Override
    public final Object emptyArray() {
        return new ShortArrayValue(new short[0]);
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        short[] sArr;
        ShortArrayAccumulator accumulator = (ShortArrayAccumulator) obj;
        accumulator.getClass();
        short decodeShort = compositeDecoder.decodeInlineElement(descriptor, i).decodeShort();
        // Called before the write so that items is ready for the slot at count.
        Counter.ensureDefaultCapacity(accumulator);
        int i2 = accumulator.count;
        sArr = accumulator.items;
        // count advances first, and the short goes into the old count slot, so elements land in
        // decoding order.
        accumulator.count = i2 + 1;
        sArr[i2] = decodeShort;
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] sArr = ((ShortArrayValue) obj).values;
        ShortArrayAccumulator accumulator = new ShortArrayAccumulator();
        // The accumulator starts on the value's own array with count equal to its length, before
        // ensureCapacity(10) is called on it.
        accumulator.items = sArr;
        accumulator.count = sArr.length;
        accumulator.ensureCapacity(10);
        return accumulator;
    }

    @Override
    public final void writeElements(CompositeEncoder compositeEncoder, Object obj, int i) {
        short[] sArr = ((ShortArrayValue) obj).values;
        compositeEncoder.getClass();
        // Only the first i elements are written, with i supplied by the caller.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeInlineElement(descriptor, i2).encodeShort(sArr[i2]);
        }
    }
}
