/*
 * Single-method source of an untyped value, read through get().
 */
package unnamed;

public interface ValueGetter {
    Object get();
}
