/*
 * Diff item for one coordinate pair: any two location items count as the same item, and their
 * content differs when either coordinate differs.
 */
package unnamed;

public final class LocationDiffItem implements ClickableDiffItem {
    public final double latitude;
    public final double longitude;

    public LocationDiffItem(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean getClickable() {
        return false;
    }

    @Override
    public final boolean hasTheSameContentAs(DiffItem other) {
        // The cast fails for other types, so callers must check isTheSameTypeAs first; with exact
        // ==, a NaN coordinate always compares as changed.
        LocationDiffItem that = (LocationDiffItem) other;
        return this.latitude == that.latitude && this.longitude == that.longitude;
    }

    @Override
    public final boolean hasTheSameItemAs(DiffItem other) {
        return true;
    }

    @Override
    public final boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof LocationDiffItem;
    }
}
