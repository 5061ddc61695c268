/*
 * Diff item identified by an int id: two items have the same type when both are this class, and
 * are the same item when their ids match.
 */
package unnamed;

public final class IdItemComparator implements ClickableDiffItem {
    public final int id;

    public IdItemComparator(int i) {
        this.id = i;
    }

    @Override
    public final boolean hasTheSameItemAs(DiffItem recyclerItem) {
        // getClass only forces a null check; any other item type fails the cast below, so the type
        // check has to pass first.
        recyclerItem.getClass();
        IdItemComparator item = (IdItemComparator) recyclerItem;
        return this.id == item.id;
    }

    @Override
    public final boolean isTheSameTypeAs(DiffItem recyclerItem) {
        recyclerItem.getClass();
        return recyclerItem instanceof IdItemComparator;
    }
}
