package unnamed;

/**
 * The trailing "load more" row of EventAdapter.
 */
public final class LoadMoreItem implements ClickableDiffItem {
    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof LoadMoreItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Every LoadMoreItem counts as the same row.
        return true;
    }
}
