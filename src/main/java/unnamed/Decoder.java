/*
 * Declares reading one value at a time from a serialized form: primitives, strings, chars, enum
 * indexes, null markers, inline values, nested structures and whole values through a
 * DeserializationStrategy.
 */
package unnamed;

public interface Decoder {

    int decodeEnum(SerialDescriptor enumDescriptor);

    Void decodeNull();

    /**
     * Nested structures are read through the returned CompositeDecoder rather than this interface.
     */
    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    Decoder decodeInline(SerialDescriptor descriptor);

    byte decodeByte();

    float decodeFloat();

    double decodeDouble();

    short decodeShort();

    String decodeString();

    boolean decodeNotNullMark();

    Object decodeSerializableValue(DeserializationStrategy deserializer);

    char decodeChar();

    int decodeInt();

    boolean decodeBoolean();

    long decodeLong();
}
