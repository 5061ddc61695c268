package unnamed;

/**
 * Marks the screen that SatelliteMapListAdapter hands the picked satellite map to. (The forecast
 * tab's satellite choice, SatelliteSelectionCallback, is another thing under the same name.)
 */
public interface SatelliteMapSelectionCallback {
}
