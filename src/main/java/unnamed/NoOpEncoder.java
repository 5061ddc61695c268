/*
 * Provides a kotlinx.serialization encoder that discards every value written to it, with a shared
 * instance and an empty serializers module. Running a serializer through it walks an object's
 * structure without producing output.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

public final class NoOpEncoder extends AbstractEncoder {
    public static final NoOpEncoder instance = new NoOpEncoder();
    public static final SerializersModule serializersModule = SerializersModuleKt.getEmptySerializersModule();

    @Override
    public final void encodeEnum(SerialDescriptor enumDescriptor, int index) {
        // getClass() here, and on the value below, throws NullPointerException for null input.
        // Nulls must go through encodeNull, which accepts them.
        enumDescriptor.getClass();
        return;
    }

    @Override
    public final void encodeNull() {
        return;
    }

    @Override
    public final void encodeValue(Object value) {
        value.getClass();
        return;
    }

    @Override 
    public final SerializersModule getSerializersModule() {
        return serializersModule;
    }
}
