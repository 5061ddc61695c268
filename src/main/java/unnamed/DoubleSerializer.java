/*
 * Singleton serializer for double values: serialize reads the value as a Number and writes it as a
 * double, deserialize reads a double back and returns it boxed, and both report one descriptor
 * named kotlin.Double of kind DOUBLE.
 */
package unnamed;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final IntDescriptor descriptor = new IntDescriptor("kotlin.Double", PrimitiveKind.DOUBLE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number works here, so an Integer 3 is written as 3.0; a value that is not a Number
        // throws ClassCastException.
        double doubleValue = ((Number)value).doubleValue();
        encoder.encodeDouble(doubleValue);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        double value = decoder.decodeDouble();
        return value;
    }
}
