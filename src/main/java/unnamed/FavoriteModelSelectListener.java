package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

/**
 * Takes the favourite picked in a widget's location list.
 */
public interface FavoriteModelSelectListener {
    /**
     * Receives the favourite tapped in the list; model is that entry.
     */
    void onFavoriteModelSelected(FavoriteModel model);
}
