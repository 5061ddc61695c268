/*
 * Singleton serializer for values held in IntValue: the stored int goes through an inline encoder
 * or decoder keyed by a descriptor named kotlin.UInt that wraps IntSerializer, and deserialize
 * puts the decoded int in a new IntValue.
 */
package unnamed;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    public static final SerialDescriptor2 descriptor = SystemProperties.inlinePrimitiveDescriptor("kotlin.UInt", IntSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        int decoded = decoder.decodeInline(descriptor).decodeInt();
        return new IntValue(decoded);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        int data = ((IntValue) value).value;
        encoder.encodeInline(descriptor).encodeInt(data);
    }
}
