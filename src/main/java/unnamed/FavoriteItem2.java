/*
 * Wraps a FavoriteModel as a list item that is always clickable. Two items are the same item when
 * their model ids match, and have the same content when the model's isSameAs says so.
 */
package unnamed;

import cc.valnerio.astroweather.Location.FavoriteModel;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteItem2 implements ClickableDiffItem {
    public final FavoriteModel model;

    @Override
    public final boolean getClickable() {
        return true;
    }

    @Override
    public final boolean hasTheSameContentAs(DiffItem other) {
        // The cast is unchecked, so callers must test isTheSameTypeAs first; any other item type
        // throws ClassCastException.
        other.getClass();
        FavoriteModel otherModel = ((FavoriteItem2)other).model;
        return this.model.isSameAs(otherModel);
    }

    @Override
    public final boolean hasTheSameItemAs(DiffItem other) {
        other.getClass();
        FavoriteModel otherModel = ((FavoriteItem2)other).model;
        FavoriteModel model = this.model;
        // A null model on the other side never matches. this.model was already checked for null in
        // the constructor.
        if (otherModel == null) {
            model.getClass();
            return false;
        }

        // same item when both ids are null or both are equal
        String id = model.id;
        return id == null && otherModel.id == null || id != null && Intrinsics.areEqual(id, otherModel.id);
    }

    @Override
    public final boolean isTheSameTypeAs(DiffItem other) {
        other.getClass();
        return other instanceof FavoriteItem2;
    }

    public FavoriteItem2(FavoriteModel model) {
        model.getClass();
        this.model = model;
    }
}
