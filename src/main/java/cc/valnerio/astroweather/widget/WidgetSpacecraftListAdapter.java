/*
 * Lists spacecraft below a switch for observable passes, for
 * NextSpacecraftPassWidgetConfigurationActivity. A tapped spacecraft is recorded on that activity
 * together with the switch state. The adapter holds two untitled sections: one SwitchItem row
 * (view type 5, SwitchViewHolder), then one SpacecraftItem row per SatelliteTLE (view type 4, text
 * holder). The switch writes into observablePassesEnabled, which starts true and is read when a
 * spacecraft is tapped. The tap then saves the widget if a location is already chosen, or opens
 * the location list if not.
 */
package cc.valnerio.astroweather.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.ClickableDiffItem;
import unnamed.DiffItem;
import unnamed.SeparatorSection;
import unnamed.SpacecraftConfigCallback;
import unnamed.SpacecraftItem;

public final class WidgetSpacecraftListAdapter extends SeparatorHeaderRecyclerViewAdapter {

    /**
     * Held weakly so the list does not keep the activity alive; once the activity is collected,
     * taps do nothing.
     */
    public final WeakReference<SpacecraftConfigCallback> activityRef;
    /**
     * Shared by the switch row and onItemSelected. It lives only in this adapter, so a newly built
     * adapter starts at true again.
     */
    public boolean observablePassesEnabled;

    private static SeparatorSection[] buildSections(List<SatelliteTLE> list) {
        SeparatorSection switchSection = new SeparatorSection(null, CollectionsKt.listOf(new SwitchItem(R.string.widget_observable_passes)));
        ArrayList spacecraftItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            SatelliteTLE tle = (SatelliteTLE) iterator.next();
            // Each SatelliteTLE contributes its line0 and originalLine0; the rows keep the order
            // of the TLE list.
            spacecraftItems.add(new SpacecraftItem(tle.line0, tle.originalLine0));
        }
        // The switch section comes first, so the switch sits above the spacecraft rows.
        return new SeparatorSection[]{switchSection, new SeparatorSection(null, spacecraftItems)};
    }

    public WidgetSpacecraftListAdapter(List<SatelliteTLE> list, SpacecraftConfigCallback callback) {
        // listOf receives the two-section array as varargs, so the adapter sees exactly two
        // sections.
        super(CollectionsKt.listOf(buildSections(list)));
        this.observablePassesEnabled = true;
        this.activityRef = new WeakReference<>(callback);
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, ClickableDiffItem clickableDiffItem) {
        if (viewHolder instanceof CommonTextViewHolder && clickableDiffItem instanceof SpacecraftItem) {
            ((CommonTextViewHolder) viewHolder).getTitle().setText(((SpacecraftItem) clickableDiffItem).name);
            return;
        }
        if (viewHolder instanceof SwitchViewHolder && clickableDiffItem instanceof SwitchItem) {
            SwitchViewHolder holder = (SwitchViewHolder) viewHolder;
            MaterialSwitch switchView = holder.switchView;
            holder.titleView.setText(R.string.widget_observable_passes);
            // The checked state is set before the new listener is attached, so the listener from
            // an earlier bind of this holder is the one that sees the change.
            switchView.setChecked(this.observablePassesEnabled);
            // The listener holds the adapter weakly, so a switch that outlives the adapter does
            // not keep it in memory.
            WeakReference<WidgetSpacecraftListAdapter> weakRef = new WeakReference<>(this);
            switchView.setOnCheckedChangeListener((button, checked) -> {
                WidgetSpacecraftListAdapter adapter = weakRef.get();
                if (adapter != null) {
                    // Only the field changes; no row is rebound.
                    adapter.observablePassesEnabled = checked;
                }
            });
            return;
        }
        super.bindVH(viewHolder, clickableDiffItem);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {
        // 4 and 5 are the types itemViewType returns for SpacecraftItem and SwitchItem; any other
        // type is left to the base adapter.
        if (i == 4) {
            return new CommonTextViewHolder(viewGroup);
        }
        if (i == 5) {
            return new SwitchViewHolder(viewGroup);
        }
        return super.createVH(viewGroup, i);
    }

    @Override
    public int itemViewType(ClickableDiffItem clickableDiffItem) {
        if (clickableDiffItem instanceof SpacecraftItem) {
            return 4;
        }
        if (clickableDiffItem instanceof SwitchItem) {
            return 5;
        }
        return super.itemViewType(clickableDiffItem);
    }

    @Override
    public void onItemSelected(ClickableDiffItem clickableDiffItem) {
        SpacecraftConfigCallback callback;
        if (clickableDiffItem instanceof SpacecraftItem
                && (callback = this.activityRef.get()) != null) {
            String spacecraftId = ((SpacecraftItem) clickableDiffItem).spacecraftId;
            // The switch state at the moment of the tap is what gets stored and saved.
            boolean observablePasses = this.observablePassesEnabled;
            // The reference holds the callback given to the constructor, and this cast expects it
            // to be the configuration activity.
            NextSpacecraftPassWidgetConfigurationActivity activity = (NextSpacecraftPassWidgetConfigurationActivity) callback;
            activity.setSpacecraftId(spacecraftId);
            activity.setSpacecraftOption(observablePasses);
            FavoriteModel location = activity.getSelectedModel();
            if (location == null) {
                // No location chosen yet, so ask for one first
                activity.showLocationList();
                return;
            }
            activity.saveSpacecraftWidget(location, spacecraftId, observablePasses);
        }
    }

    /**
     * The switch row: its title, as a string resource. The switch's state lives in
     * observablePassesEnabled, not in the row.
     */
    public static final class SwitchItem implements ClickableDiffItem {
        public final int titleRes;

        public SwitchItem(int titleRes) {
            this.titleRes = titleRes;
        }

        @Override
        public boolean getClickable() {
            // The row reports itself as not clickable; toggling goes through the switch's own
            // listener.
            return false;
        }

        @Override
        public boolean isTheSameTypeAs(DiffItem other) {
            return other instanceof SwitchItem;
        }

        @Override
        public boolean hasTheSameItemAs(DiffItem other) {
            // Casts without checking, so callers must confirm isTheSameTypeAs first or a
            // ClassCastException follows.
            return titleRes == ((SwitchItem) other).titleRes;
        }
    }

    /**
     * Wraps a row inflated from common_text_list_with_switch_item and exposes its title and its
     * switch, which is the view with id accessory.
     */
    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final MaterialSwitch switchView;
        public final TextView titleView;

        public SwitchViewHolder(ViewGroup viewGroup) {
            // The parent is passed only for layout params, with attach false, because RecyclerView
            // adds the view itself.
            super(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.common_text_list_with_switch_item, viewGroup, false)
            );
            this.titleView = itemView.findViewById(R.id.title);
            this.switchView = itemView.findViewById(R.id.accessory);
        }
    }
}
