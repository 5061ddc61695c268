/*
 * Shows the favorite locations as one section of a RecyclerView and reacts to taps on them.
 * setFavorites turns the manager's list into FavoriteItem entries that carry their list position
 * and a selected flag. itemViewType maps that flag to view type 1 or 0, createVH inflates the
 * matching layout, and bindVH fills in the title and the long-press handler. A tap closes the
 * drawer, selects and saves the chosen index through the activity's FavoriteModelManager, then
 * asks the current fragment to prepare again if it is a Controller.
 */
package cc.valnerio.astroweather.Location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import unnamed.ClickableDiffItem;
import unnamed.Controller;
import unnamed.FavoriteItem;
import unnamed.FavoriteLongClickListener;
import unnamed.FavoriteModelManager;
import unnamed.Section;

public final class FavoriteAdapter extends SeparatorRecyclerViewAdapter {

    /**
     * Host activity used by onItemSelected; while it is null, taps on favorites do nothing.
     */
    public MainActivity activity;


    /**
     * Each item keeps its position so a later tap can select by index, and only the model at
     * manager.currentIndex is flagged selected. Example: three favorites with currentIndex 1 give
     * items (0, unselected), (1, selected), (2, unselected); a currentIndex outside the list
     * leaves every item unselected.
     */
    public final void setFavorites(FavoriteModelManager manager) {
        ArrayList<FavoriteModel> models = manager.favorites;
        int current = manager.currentIndex;

        // The list is presized to models.size(), since an ArrayList is a Collection; 10 is only
        // used for inputs of unknown size.
        ArrayList<FavoriteItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        int index = 0;
        for (FavoriteModel model: models) {
            items.add(new FavoriteItem(index, model, index == current));
            index += 1;
        }

        // Every favorite goes into a single Section, replacing whatever sections were shown
        // before.
        updateSections(CollectionsKt.listOf(new Section(items)));
    }


    /**
     * Only FavoriteItem taps are handled. The steps run in order: the drawer closes, the selection
     * changes, the change is saved with the settings manager, and only then is the fragment
     * prepared, so prepare() sees the new selection.
     */
    @Override
    public final void onItemSelected(ClickableDiffItem item) {
        if (item instanceof FavoriteItem && activity != null) {
            FavoriteItem favorite = (FavoriteItem) item;
            int index = favorite.index;

            // The drawer is used without a null check, so the activity must have it set before any
            // tap.
            DrawerLayout drawerLayout = activity.drawerLayout;
            drawerLayout.closeDrawer(GravityCompat.START);
            activity.getFavoriteModelManager().select(index);
            activity.getFavoriteModelManager().save(activity, activity.getSettingsManager());

            Fragment currentFragment = activity.currentFragment;
            if (currentFragment instanceof Controller) {
                ((Controller) currentFragment).prepare();
            }
        }
    }


    /**
     * Favorites use type 0 when unselected and 1 when selected; other items keep the superclass
     * type. createVH claims 0 and 1 before delegating, so a superclass type with either value
     * would get a favorite layout.
     */
    @Override
    public final int itemViewType(ClickableDiffItem item) {
        if (!(item instanceof FavoriteItem)) {
            return super.itemViewType(item);
        }

        return ((FavoriteItem) item).selected ? 1 : 0;
    }


    @Override
    public final RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        if (viewType == 0 || viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout = viewType == 0 ? R.layout.favorite_item_unselected : R.layout.favorite_item_selected;
            View view = inflater.inflate(layout, parent, false);
            // The inflated layout must contain R.id.title, or the holder constructor throws.
            return new FavoriteViewHolder(Objects.requireNonNull(view));
        } else {
            return super.createVH(parent, viewType);
        }
    }

    /**
     * Only a FavoriteViewHolder paired with a FavoriteItem is bound here; any other pairing goes
     * to the superclass.
     */
    @Override
    public final void bindVH(RecyclerView.ViewHolder holder, ClickableDiffItem item) {
        if (!(holder instanceof FavoriteViewHolder) || !(item instanceof FavoriteItem)) {
            super.bindVH(holder, item);
            return;
        }

        FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;
        FavoriteModel model = ((FavoriteItem) item).model;
        // The current-location entry shows a fixed string instead of its name and cannot be
        // long-pressed. Holders are reused, so setting the listener to null also drops one left
        // from an earlier bind.
        if (model.isCurrent) {
            favoriteHolder.titleView.setText(R.string.current_location);
            favoriteHolder.itemView.setOnLongClickListener(null);
        } else {
            favoriteHolder.titleView.setText(model.name);
            // A new listener is made on each bind and holds this adapter, the item and its model.
            favoriteHolder.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, item, model));
        }
    }


    public FavoriteAdapter() {
        super();
    }


    /**
     * Looks up the title TextView once, when the holder is created, so binding needs no further
     * lookups.
     */
    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public FavoriteViewHolder(View view) {
            super(view);

            View titleView = view.findViewById(R.id.title);
            Objects.requireNonNull(titleView);
            this.titleView = (TextView) titleView;
        }
    }

}
