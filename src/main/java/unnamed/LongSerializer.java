package unnamed;

/**
 * Stateless singleton; DESCRIPTOR is shared by every use.
 */
public final class LongSerializer implements KSerializer {
   public static final LongSerializer INSTANCE = new LongSerializer();
   public static final IntDescriptor DESCRIPTOR = new IntDescriptor("kotlin.Long", PrimitiveKind.LONG);

   public final Object deserialize(Decoder decoder) {
      return (long)decoder.decodeLong();
   }

   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   /**
    * Accepts any Number; longValue() truncates fractions and wider values.
    */
   public final void serialize(Encoder encoder, Object value) {
      encoder.encodeLong(((Number)value).longValue());
   }
}
