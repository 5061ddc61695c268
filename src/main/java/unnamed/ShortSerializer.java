/*
 * Singleton serializer for short values: serialize narrows any Number to a short and writes it,
 * deserialize reads a short and returns it boxed, and both use one primitive descriptor named
 * kotlin.Short of kind SHORT.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Narrowing keeps the low 16 bits, so an Integer 70000 is written as 4464.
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
        return value;
    }
}
