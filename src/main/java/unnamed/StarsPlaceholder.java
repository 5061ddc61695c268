/*
 * Empty subclass of BaseElement that adds no state or behaviour of its own.
 */
package unnamed;

public final class StarsPlaceholder extends BaseElement {
}
