package unnamed;

/**
 * The trailing spinner row of EventAdapter while a page loads.
 */
public final class LoadingItem implements ClickableDiffItem {
    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof LoadingItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Every LoadingItem counts as the same row.
        return true;
    }
}
