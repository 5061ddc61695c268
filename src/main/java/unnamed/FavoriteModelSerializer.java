/*
 * Reads and writes a FavoriteModel through kotlinx.serialization as a six-element structure: name,
 * lon, lat, alt, isCurrent and id. The descriptor built once in the static block fixes the element
 * order and indexes, and childSerializers, deserialize and serialize all rely on those same
 * indexes. Decoding tracks which elements arrived in a bitmask and fails unless all six were seen.
 * Encoding writes every element in that same order.
 */
package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class FavoriteModelSerializer implements GeneratedSerializer {
   /**
    * Shared singleton whose descriptor is created together with it, so every use sees the same
    * element layout.
    */
   public static final FavoriteModelSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      FavoriteModelSerializer serializer = new FavoriteModelSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("cc.valnerio.astroweather.Location.FavoriteModel", serializer, 6);
      // The false flag marks each element as required, which is why deserialize demands all six
      // bits before building a model.
      generatedDescriptor.addElement("name", false);
      generatedDescriptor.addElement("lon", false);
      generatedDescriptor.addElement("lat", false);
      generatedDescriptor.addElement("alt", false);
      generatedDescriptor.addElement("isCurrent", false);
      generatedDescriptor.addElement("id", false);
      descriptor = (SerialDescriptor)generatedDescriptor;
   }

   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Name and id accept null strings; the three coordinates are doubles and isCurrent is a
    * boolean, matching indexes 0 to 5.
    */
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer nameSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
      KSerializer idSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
      DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
      return new KSerializer[]{
              (KSerializer)nameSerializer,
              (KSerializer)doubleSerializer,
              (KSerializer)doubleSerializer,
              (KSerializer)doubleSerializer,
              (KSerializer)BooleanSerializer.INSTANCE,
              (KSerializer)idSerializer
      };
   }

   public Object deserialize(Decoder decoder) {
      String name = null;
      double lon = 0.0;
      double lat = 0.0;
      double alt = 0.0;
      boolean isCurrent = false;
      // One bit per element index: bit 0 for name up to bit 5 for id, so 63 means every element
      // was read.
      int flag = 0;
      String id = null;

      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder decoder1 = decoder.beginStructure(descriptor);
      boolean doContinue = true;;
      // Formats that declare sequential decoding deliver all elements in index order, so each is
      // read directly and the mask is set to 63 at once.
      if (decoder1.decodeSequentially()) {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         name = (String) decoder1.decodeNullableSerializableElement(descriptor, 0, stringSerializer, (Object) null);
         lon = decoder1.decodeDoubleElement(descriptor, 1);
         lat = decoder1.decodeDoubleElement(descriptor, 2);
         alt = decoder1.decodeDoubleElement(descriptor, 3);
         isCurrent = decoder1.decodeBooleanElement(descriptor, 4);
         id = (String) decoder1.decodeNullableSerializableElement(descriptor, 5, stringSerializer, (Object) null);
         flag = 63;
      } else {
         while(doContinue) {
            // The decoder returns -1 once the structure is exhausted; any index outside 0 to 5 is
            // rejected as an unknown field.
            int elementIndex = decoder1.decodeElementIndex(descriptor);
            switch(elementIndex) {
            case -1:
               doContinue = false;
               break;
            case 0:
               // Passing the earlier name as the old value lets a repeated key be decoded against
               // it instead of starting from null.
               name = (String) decoder1.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, name);
               flag |= 1;
               break;
            case 1:
               lon = decoder1.decodeDoubleElement(descriptor, 1);
               flag |= 2;
               break;
            case 2:
               lat = decoder1.decodeDoubleElement(descriptor, 2);
               flag |= 4;
               break;
            case 3:
               alt = decoder1.decodeDoubleElement(descriptor, 3);
               flag |= 8;
               break;
            case 4:
               isCurrent = decoder1.decodeBooleanElement(descriptor, 4);
               flag |= 16;
               break;
            case 5:
               id = (String) decoder1.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, id);
               flag |= 32;
               break;
            default:
               throw new UnknownFieldException(elementIndex);
            }
         }
      }

      decoder1.endStructure(descriptor);
      // Example: input lacking alt gives 1+2+4+16+32 = 55, and 55 & 63 is not 63, so bit 8 is
      // reported as missing.
      if (63 != (flag & 63)) {
         // reports the missing fields; never returns normally
         PluginExceptionsKt.throwMissingFieldException(flag, 63, FavoriteModelSerializer.descriptor);
         throw null;
      }

      FavoriteModel model = new FavoriteModel();
      model.name = name;
      model.lon = lon;
      model.lat = lat;
      model.alt = alt;
      model.isCurrent = isCurrent;
      model.id = id;
      // This flag is not part of the serialized form, so every decoded favorite starts with it
      // false.
      model.currentLocationIsValid = false;
      return model;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      FavoriteModel favorite = (FavoriteModel) value;
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // A null name or id is written as an encoded null rather than skipped, so decoding still
      // sees all six elements.
      encoder2.encodeNullableSerializableElement(descriptor, 0, stringSerializer, favorite.name);
      encoder2.encodeDoubleElement(descriptor, 1, favorite.lon);
      encoder2.encodeDoubleElement(descriptor, 2, favorite.lat);
      encoder2.encodeDoubleElement(descriptor, 3, favorite.alt);
      encoder2.encodeBooleanElement(descriptor, 4, favorite.isCurrent);
      encoder2.encodeNullableSerializableElement(descriptor, 5, stringSerializer, favorite.id);
      encoder2.endStructure(descriptor);
   }
}
