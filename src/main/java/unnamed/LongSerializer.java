/*
 * Serializes Kotlin Long values with kotlinx.serialization, using the primitive descriptor named
 * kotlin.Long.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class LongSerializer implements KSerializer {
   public static final LongSerializer INSTANCE = new LongSerializer();
   public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

   public final Object deserialize(Decoder decoder) {
      // Boxes the decoded primitive into a Long.
      return (long)decoder.decodeLong();
   }

   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   public final void serialize(Encoder encoder, Object value) {
      // Accepts any Number and narrows it through longValue, so 3.9 is written as 3; a value that
      // is not a Number throws ClassCastException.
      encoder.encodeLong(((Number)value).longValue());
   }
}
