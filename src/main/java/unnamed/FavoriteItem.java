package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

/**
 * A row of the favourites drawer: the model, its position in FavoriteModelManager.favorites and
 * whether it is the selected one.
 */
public final class FavoriteItem implements ClickableDiffItem {
    /**
     * This is the position in favorites, so index 0 is always the current location.
     */
    public final int index;
    public final FavoriteModel model;
    public final boolean selected;

    public FavoriteItem(int index, FavoriteModel model, boolean selected) {
        this.index = index;
        this.model = model;
        this.selected = selected;
    }

    @Override
    public final boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof FavoriteItem;
    }

    @Override
    public final boolean hasTheSameItemAs(DiffItem other) {
        // Ids tell favourites apart; the current location has none.
        String id = this.model.id;
        String otherId = ((FavoriteItem) other).model.id;
        // Two rows without an id match, so the current-location row diffs as one item.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public final boolean hasTheSameContentAs(DiffItem other) {
        FavoriteItem item = (FavoriteItem) other;
        // A row whose place moved up after a delete is bound again, so its menu acts on its new index.
        return this.model.isSameAs(item.model) && this.selected == item.selected && this.index == item.index;
    }
}
