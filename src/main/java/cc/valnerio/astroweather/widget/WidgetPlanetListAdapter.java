/*
 * Lists the planet choices shown by RisetWidgetConfigurationActivity and records the tapped one on
 * that activity. The constructor turns each integer in the list into a PlanetItem that carries its
 * 0-based position and that integer. Rows use view type 4 and a text holder that shows the item's
 * labelRes string. A tap stores the row's index on the activity. It then saves the widget if a
 * location is already chosen, or opens the location list if not.
 */
package cc.valnerio.astroweather.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.ClickableDiffItem;
import unnamed.PlanetItem;
import unnamed.PlanetSelectionCallback;
import unnamed.SeparatorSection;

public final class WidgetPlanetListAdapter extends SeparatorHeaderRecyclerViewAdapter {

    /**
     * Held weakly so the list does not keep the activity alive; once the activity is collected,
     * taps do nothing.
     */
    public final WeakReference<PlanetSelectionCallback> activityRef;

    private static ArrayList<ClickableDiffItem> buildPlanetItems(List<Integer> list) {
        Iterable iterableWithIndex = (Iterable) list;
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterableWithIndex, 10));
        Iterator iterator = iterableWithIndex.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object itemValue = iterator.next();
            int itemIndex = index + 1;
            // The index is checked before it is used; throwIndexOverflow throws if the counter has
            // wrapped negative after Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // For example, the list [a, b, c] gives PlanetItem(0, a), PlanetItem(1, b) and
            // PlanetItem(2, c). That 0-based position is what a tap later passes to the activity.
            items.add(new PlanetItem(index, ((Number) itemValue).intValue()));
            index = itemIndex;
        }
        return items;
    }

    public WidgetPlanetListAdapter(List<Integer> list, RisetWidgetConfigurationActivity activity) {
        super(CollectionsKt.listOf(new SeparatorSection(null, buildPlanetItems(list))));
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, ClickableDiffItem clickableDiffItem) {
        if (viewHolder instanceof CommonTextViewHolder && clickableDiffItem instanceof PlanetItem) {
            ((CommonTextViewHolder) viewHolder).getTitle().setText(
                    viewHolder.itemView.getResources().getString(((PlanetItem) clickableDiffItem).labelRes)
            );
        } else {
            super.bindVH(viewHolder, clickableDiffItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {
        // 4 is the type itemViewType returns for PlanetItem; any other type is left to the base
        // adapter.
        if (i == 4) {
            return new CommonTextViewHolder(viewGroup);
        }
        return super.createVH(viewGroup, i);
    }

    @Override
    public int itemViewType(ClickableDiffItem clickableDiffItem) {
        if (clickableDiffItem instanceof PlanetItem) {
            return 4;
        }
        return super.itemViewType(clickableDiffItem);
    }

    @Override
    public void onItemSelected(ClickableDiffItem clickableDiffItem) {
        PlanetSelectionCallback callback;
        if (clickableDiffItem instanceof PlanetItem
                && (callback = this.activityRef.get()) != null) {
            int index = ((PlanetItem) clickableDiffItem).index;
            // The reference holds the RisetWidgetConfigurationActivity given to the constructor,
            // so this cast succeeds for adapters built here.
            RisetWidgetConfigurationActivity activity = (RisetWidgetConfigurationActivity) callback;
            // This is recorded before the location check, so it is set in both branches below.
            activity.setSelectedPlanetRes(index);
            FavoriteModel location = activity.getSelectedModel();
            if (location != null) {
                activity.saveRisetWidget(location, index);
                return;
            }
            // No location chosen yet, so ask for one first
            activity.showLocationList();
        }
    }
}
