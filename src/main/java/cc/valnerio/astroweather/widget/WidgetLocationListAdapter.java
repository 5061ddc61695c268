/*
 * Lists favorite locations as one untitled section of text rows and passes the tapped
 * FavoriteModel to a FavoriteModelSelectListener. Each FavoriteModel becomes a FavoriteItem2 with
 * view type 4, shown in a plain text holder. A model flagged isCurrent shows the localized
 * current-location label instead of its name. Any other item or view type goes to the base
 * adapter.
 */
package cc.valnerio.astroweather.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import unnamed.ClickableDiffItem;
import unnamed.FavoriteItem2;
import unnamed.FavoriteModelSelectListener;
import unnamed.SeparatorSection;

public final class WidgetLocationListAdapter extends SeparatorHeaderRecyclerViewAdapter {

    /**
     * Held weakly so the list does not keep the listener alive; once the listener is collected,
     * taps do nothing.
     */
    public final WeakReference<FavoriteModelSelectListener> activityRef;

    private static ArrayList<ClickableDiffItem> buildItems(ArrayList<FavoriteModel> favorites) {
        // Rows keep the input order, and an empty list gives an empty section.
        ArrayList<ClickableDiffItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        Iterator<FavoriteModel> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            items.add(new FavoriteItem2(iterator.next()));
        }
        return items;
    }

    public WidgetLocationListAdapter(ArrayList<FavoriteModel> favorites, FavoriteModelSelectListener activity) {
        super(CollectionsKt.listOf(new SeparatorSection(null, buildItems(favorites))));
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, ClickableDiffItem clickableDiffItem) {
        if (viewHolder instanceof CommonTextViewHolder && clickableDiffItem instanceof FavoriteItem2) {
            FavoriteModel model = ((FavoriteItem2) clickableDiffItem).model;
            // isCurrent takes priority over name, so the current-location entry shows the same
            // label whatever name it stores.
            if (model.isCurrent) {
                ((CommonTextViewHolder) viewHolder).getTitle().setText(viewHolder.itemView.getResources().getString(R.string.current_location));
                return;
            }
            ((CommonTextViewHolder) viewHolder).getTitle().setText(model.name);
            return;
        }
        super.bindVH(viewHolder, clickableDiffItem);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {
        // 4 is the type itemViewType returns for FavoriteItem2; any other type is left to the base
        // adapter.
        if (i == 4) {
            return new CommonTextViewHolder(viewGroup);
        }
        return super.createVH(viewGroup, i);
    }

    @Override
    public int itemViewType(ClickableDiffItem clickableDiffItem) {
        if (clickableDiffItem instanceof FavoriteItem2) {
            return 4;
        }
        return super.itemViewType(clickableDiffItem);
    }

    @Override
    public void onItemSelected(ClickableDiffItem clickableDiffItem) {
        FavoriteModelSelectListener callback;
        if (clickableDiffItem instanceof FavoriteItem2
                && (callback = this.activityRef.get()) != null) {
            // Only the selected model is forwarded; the listener decides what follows.
            callback.onFavoriteModelSelected(((FavoriteItem2) clickableDiffItem).model);
        }
    }
}
