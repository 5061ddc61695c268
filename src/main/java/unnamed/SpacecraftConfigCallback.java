package unnamed;

/**
 * Marks the screen that WidgetSpacecraftListAdapter hands the picked spacecraft to.
 */
public interface SpacecraftConfigCallback {
}
