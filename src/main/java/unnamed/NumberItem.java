package unnamed;

/**
 * An About entry: the string resource value, shown as a multiline text row.
 */
public final class NumberItem implements ClickableDiffItem {
    public final int value;

    public NumberItem(int value) {
        this.value = value;
    }

    @Override
    public boolean getClickable() {
        // Never clickable: the row only shows its text.
        return false;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof NumberItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Rows with the same value are the same item.
        return value == ((NumberItem) other).value;
    }
}
