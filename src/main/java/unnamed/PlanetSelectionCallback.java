package unnamed;

/**
 * Marks the screen that WidgetPlanetListAdapter hands the picked planet to.
 */
public interface PlanetSelectionCallback {
}
