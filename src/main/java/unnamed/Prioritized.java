/*
 * Orderable item whose order can depend on the load options.
 */
package unnamed;

public interface Prioritized extends Orderable {
    int getOrder(LoadOptions options);
}
