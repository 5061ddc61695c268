/*
 * Lets callers read the element being decoded and its Json object.
 */
package unnamed;

public interface JsonDecoder extends kc, t9 {
    pq getJsonElement();

    eq getJson();
}
