/*
 * Reflective property reference built with ReferenceBase.NO_RECEIVER from a class, a name and a
 * signature.
 */
package unnamed;

public class ReceiverlessProperty extends ReflectiveProperty {
    public ReceiverlessProperty(Class javaClass, String name, String signature) {
        super(ReferenceBase.NO_RECEIVER, javaClass, name, signature, 0);
    }

    @Override
    public Object get(Object receiver) {
        getGetter();
        throw null;
    }
}
