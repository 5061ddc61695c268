/*
 * A singleton serializer whose descriptor carries the serial name
 * kotlinx.serialization.json.JsonPrimitive. Decoding goes through the JsonDecoder that by0.j
 * returns for the decoder and accepts only an element that is a jr, throwing nq that names the
 * actual class otherwise. Encoding writes a br value as br.INSTANCE with cr.a and casts any other
 * value to yq for zq.a.
 */
package unnamed;

public final class JsonPrimitiveSerializer implements is {
    public static final JsonPrimitiveSerializer INSTANCE;
    public static final d90 descriptor;

    static {
        JsonPrimitiveSerializer serializer = new JsonPrimitiveSerializer();
        INSTANCE = serializer;
        descriptor = ol.f("kotlinx.serialization.json.JsonPrimitive", k20.m, new b90[0]);
    }

    @Override
    public final b90 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(kc decoder) {
        decoder.getClass();
        JsonDecoder asJsonDecoder = by0.j(decoder);
        pq jsonElement = asJsonDecoder.getJsonElement();
        if (!(jsonElement instanceof jr)) {
            String message = "Unexpected JSON element, expected JsonPrimitive, had " + g40.a(jsonElement.getClass());
            // The element's text goes into the exception only when getJson().a.e is true;
            // otherwise input stays null.
            String input = asJsonDecoder.getJson().a.e ? qz0.t(jsonElement.toString(), -1).toString() : null;
            throw new nq(qz0.n(-1, message, null, null, input), -1, message, null, input, null);
        }
        return (jr) jsonElement;
    }

    @Override
    public final void serialize(tf encoder, Object obj) {
        jr jsonPrimitive = (jr) obj;
        jsonPrimitive.getClass();
        by0.k(encoder);
        if (jsonPrimitive instanceof br) {
            encoder.encodeSerializableValue(cr.a, br.INSTANCE);
        } else {
            encoder.encodeSerializableValue(zq.a, (yq) jsonPrimitive);
        }
    }
}
