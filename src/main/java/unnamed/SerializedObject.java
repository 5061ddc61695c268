/*
 * Singleton created once in the static block; serializer returns SerializerImpl.INSTANCE, the same
 * class the annotation names.
 */
package unnamed;

@SerializableWith(with = SerializerImpl.class)
public final class SerializedObject extends JsonComposite {
    public static final SerializedObject INSTANCE;

    public final ValueSerializer serializer() {
        return SerializerImpl.INSTANCE;
    }

    static {
        SerializedObject instance = new SerializedObject();
        INSTANCE = instance;
    }
}
