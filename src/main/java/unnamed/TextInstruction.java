/*
 * A help-text list item that takes no taps and is diffed only by its string resource id.
 */
package unnamed;

/**
 * A help text: the string resource resId.
 */
public final class TextInstruction implements ClickableDiffItem {
    public final int resId;

    public TextInstruction(int resId) {
        this.resId = resId;
    }

    @Override
    public boolean getClickable() {
        return false;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof TextInstruction;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Rows match when they show the same string resource.
        return resId == ((TextInstruction) other).resId;
    }
}
