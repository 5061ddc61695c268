/*
 * Declares conversion of a byte array to an object, plus a value Class.
 */
package unnamed;

public interface Deserializer {
    Object deserialize(byte[] bArr);

    Class getValueType();
}
