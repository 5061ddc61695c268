/*
 * Serializes a ByteArrayHolder as a list of bytes, each element written or read inline through the
 * serializer's descriptor. Decoding starts from a builder that takes over the holder's byte array
 * with its position at the end, then appends one decoded byte per element.
 */
package unnamed;

public final class UnsignedByteArraySerializer extends BooleanArraySerializer2 {
    public static final UnsignedByteArraySerializer INSTANCE;

    public UnsignedByteArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public Object emptyArray() {
        // Each call returns a new holder around a zero-length array.
        return new ByteArrayHolder(new byte[0]);
    }

    @Override
    public void writeElements(CompositeEncoder encoder, Object array, int size) {
        byte[] bArr = ((ByteArrayHolder) array).bytes;
        encoder.getClass();
        int i = 0;
        while (i < size) {
            // Writes the first size bytes; a size larger than the array throws
            // ArrayIndexOutOfBoundsException.
            encoder.encodeInlineElement(this.descriptor, i).encodeByte(bArr[i]);
            i++;
        }
    }

    @Override
    public int sizeOf(Object array) {
        return ((ByteArrayHolder) array).bytes.length;
    }

    @Override
    public final Object toBuilder(Object array) {
        ByteArrayHolder holder = (ByteArrayHolder) array;
        byte[] bytes = holder.bytes;
        UnsignedByteArrayBuilder builder = new UnsignedByteArrayBuilder();

        // The builder gets the holder's own array, with position at its end, so appended bytes
        // follow the existing ones.
        builder.buffer = bytes;
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final void appendElement(CompositeDecoder decoder, int index, Object builderObject) {
        UnsignedByteArrayBuilder builder = (UnsignedByteArrayBuilder) builderObject;
        builder.getClass();
        byte element = decoder.decodeInlineElement(descriptor, index).decodeByte();
        // Counter.increment is called on the builder before the byte is stored at position, which
        // then advances by one.
        Counter.increment(builder);
        builder.buffer[builder.position++] = element;
    }

    static {
        // Built over EmptyByteArray.SERIALIZER as the element serializer.
        INSTANCE = new UnsignedByteArraySerializer(EmptyByteArray.SERIALIZER);
    }
}
