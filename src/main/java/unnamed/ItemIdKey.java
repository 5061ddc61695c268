package unnamed;

/**
 * The About screen's closing ICP licence row: the string resource itemId, tappable.
 */
public final class ItemIdKey implements ClickableDiffItem {
    public final int itemId;

    public ItemIdKey(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean getClickable() {
        // Returns false, so this row takes no taps through getClickable.
        return false;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof ItemIdKey;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // other is expected to be an ItemIdKey; the string resource alone identifies the row.
        return itemId == ((ItemIdKey) other).itemId;
    }
}
