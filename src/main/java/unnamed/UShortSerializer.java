/*
 * Serializes kotlin.UShort as an inline value over a short through a static shared instance. Both
 * directions open the inline descriptor named "kotlin.UShort", which wraps ShortSerializer, and
 * move the ShortValue's short through it.
 */
package unnamed;

public final class UShortSerializer implements KSerializer
{
    public static final UShortSerializer instance = new UShortSerializer();
    public static final InlineDescriptor descriptor = InlineDescriptors.create("kotlin.UShort", ShortSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder)
    {
        decoder.getClass();
        return new ShortValue(decoder.decodeInline(descriptor).decodeShort());
    }

    @Override
    public final SerialDescriptor getDescriptor()
    {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj)
    {
        // Throws ClassCastException unless obj is a ShortValue.
        encoder.encodeInline(descriptor).encodeShort(((ShortValue) obj).value);
    }
}
