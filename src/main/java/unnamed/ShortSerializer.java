package unnamed;

/**
 * Any Number is narrowed with shortValue, so an out-of-range value wraps; for example, 40000
 * becomes -25536.
 */
public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final IntDescriptor descriptor = new IntDescriptor("kotlin.Short", PrimitiveKind.SHORT);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        short shortValue = ((Number)value).shortValue();
        encoder.encodeShort(shortValue);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        short value = decoder.decodeShort();
        // The result is autoboxed to Short.
        return value;
    }
}
