/*
 * A help-picture row that never takes taps, compared in the list by its drawable alone.
 */
package unnamed;

/**
 * A help picture: the drawable resId.
 */
public final class ImageInstruction implements ClickableDiffItem {
    public final int resId;

    public ImageInstruction(int resId) {
        this.resId = resId;
    }

    @Override
    public boolean getClickable() {
        return false;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof ImageInstruction;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // The cast holds only after isTheSameTypeAs has returned true.
        return resId == ((ImageInstruction) other).resId;
    }
}
