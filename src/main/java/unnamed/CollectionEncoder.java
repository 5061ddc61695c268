/*
 * Writes a collection or an array by passing each element, in order, to one element encoder. The
 * element encoder decides the output format, and this class adds no framing or count of its own.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;

public final class CollectionEncoder extends ValueEncoder {
    public final byte kind;
    public final ValueEncoder elementEncoder;

    public CollectionEncoder(ValueEncoder valueEncoder, byte b) {
        this.kind = b;
        this.elementEncoder = valueEncoder;
    }

    @Override // unnamed.ValueEncoder
    public final void encode(ObjectWriter objectWriter, Object obj) throws IOException {
        // Kind 0 treats obj as an Iterable. Every other kind treats it as an array through
        // reflection, which also boxes primitive elements, so an int[] yields Integer values. A
        // null obj writes nothing in both cases.
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    for (Object obj2 : (Iterable) obj) {
                        this.elementEncoder.encode(objectWriter, obj2);
                    }
                    return;
                }
                return;
            default:
                if (obj != null) {
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; i++) {
                        this.elementEncoder.encode(objectWriter, Array.get(obj, i));
                    }
                    return;
                }
                return;
        }
    }
}
