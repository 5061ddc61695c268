/*
 * Abstract subclass of CollectionUtil that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends CollectionUtil {
}
