package unnamed;

/**
 * A row of the next-pass widget's spacecraft list: the name shown and the name the API looks the
 * spacecraft's elements up by (SatelliteTLE.originalLine0).
 */
public final class SpacecraftItem implements ClickableDiffItem {
    public final String name;
    public final String spacecraftId;

    public SpacecraftItem(String name, String spacecraftId) {
        this.name = name;
        this.spacecraftId = spacecraftId;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof SpacecraftItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // Rows match by spacecraftId, not by name, so spacecraftId must not be null.
        return spacecraftId.equals(((SpacecraftItem) other).spacecraftId);
    }
}
