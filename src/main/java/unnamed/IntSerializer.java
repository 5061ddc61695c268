/*
 * Int serialization through one shared instance. The descriptor is a primitive INT descriptor
 * named kotlin.Int, and decoding reads an int. Encoding accepts any Number and narrows it with
 * intValue, so a Long outside the int range is truncated.
 */
package unnamed;

/**
 * Serializer for Int values.
 */
public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveSerialDescriptor DESCRIPTOR =
            new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeInt();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.encodeInt(((Number) value).intValue());
    }
}
