/*
 * Turns the satellite areas into a sectioned RecyclerView list, where each area becomes one
 * section named after it, with one clickable row per choice in that area. The constructor builds
 * all sections once and hands them to the base adapter. The base adapter then calls itemViewType,
 * createVH and bindVH for each row, and onItemSelected on a tap. Rows carry the area name together
 * with the choice, so a tap can report both to the Listener. Items and view types this class does
 * not recognise go to the base class.
 */
package cc.valnerio.astroweather.Satellite.Model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SeparatorSection;
import unnamed.ClickableDiffItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DiffItem;
import kotlin.jvm.internal.Intrinsics;

public final class SatelliteAdapter extends SeparatorHeaderRecyclerViewAdapter {
    /**
     * Receives taps on satellite rows; while it is null, onItemSelected drops them.
     */
    private Listener listener;
    private static final int ITEM = 0;
    /**
     * Shared by every adapter in the process: it is filled from the first Context passed in and
     * never reloaded, so later adapters reuse that list.
     */
    private static List<SatelliteArea> sAreas;
    public static final Companion Companion = new Companion(null);

    public interface Listener {
        void didClickSatellite(String area, SatelliteChoice choice);
    }

    public SatelliteAdapter(Context context) {
        super();

        // Throws NullPointerException on a null context before any work is done; the other bare
        // getClass calls in this file perform the same check on their argument.
        context.getClass();

        // static variable
        if(SatelliteAdapter.sAreas == null) {
            SatelliteAdapter.sAreas = SatelliteArea.Companion.areas(context);
        }

        // One section per area, in the order areas returns them; an area with no choices still
        // gives a section with an empty item list.
        ArrayList<SeparatorSection> sections = new ArrayList<SeparatorSection>();
        List<SatelliteArea> satelArea = SatelliteAdapter.sAreas;
        satelArea.getClass();
        for(SatelliteArea area : satelArea) {
            ArrayList<ClickableDiffItem> items = new ArrayList<ClickableDiffItem>();
            List<SatelliteChoice> satelChoices = area.getChoices();
            for(SatelliteChoice choice : satelChoices) {
                items.add(new SatelliteRecyclerItem(area.getName(), choice));
            }
            sections.add(new SeparatorSection(area.getName(), items));
        }
        this.updateSectionsWithHeader(sections);
    }

    /**
     * Only the title is set, because createVH hid the detail text; both type checks must hold,
     * otherwise the base class binds the pair.
     */
    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, ClickableDiffItem anyItem) {
        viewHolder.getClass();
        anyItem.getClass();

        if((anyItem instanceof SatelliteRecyclerItem) && (viewHolder instanceof CommonTextViewHolder)) {
            SatelliteRecyclerItem localSatelliteItem = (SatelliteRecyclerItem) anyItem;
            CommonTextViewHolder localCommonTextViewHolder = (CommonTextViewHolder) viewHolder;
            localCommonTextViewHolder.getTitle().setText(localSatelliteItem.getChoice().getName());
        }
        else {
            super.bindVH(viewHolder, anyItem);
        }
    }

    /**
     * View type ITEM gets a text cell with its accessory image shown and its detail hidden; any
     * other type is built by the base class.
     */
    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup group, int viewType) {
        group.getClass();

        if(viewType == ITEM) {
            CommonTextViewHolder holder = new CommonTextViewHolder(group);
            ImageView localAccessoryImageView = (ImageView) holder.itemView.findViewById(R.id.accessory);
            localAccessoryImageView.getClass();
            localAccessoryImageView.setVisibility(View.VISIBLE);
            holder.getDetail().setVisibility(View.GONE);
            return holder;
        }
        else {
            return super.createVH(group, viewType);
        }
    }

    public final Listener getListener() {
        return this.listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Tags satellite rows with ITEM (0) so that createVH builds the text cell for them.
     */
    @Override
    public int itemViewType(ClickableDiffItem anyItem) {
        anyItem.getClass();

        if(anyItem instanceof SatelliteRecyclerItem)
            return ITEM;
        else
            return super.itemViewType(anyItem);
    }

    /**
     * Taps on items other than satellite rows are ignored here and not passed to the base class.
     */
    @Override
    public void onItemSelected(ClickableDiffItem anyItem) {
        anyItem.getClass();

        if(anyItem instanceof SatelliteRecyclerItem) {
            SatelliteRecyclerItem localSatelliteItem = (SatelliteRecyclerItem) anyItem;
            if(this.listener != null)
                this.listener.didClickSatellite(localSatelliteItem.getArea(), localSatelliteItem.getChoice());
        }
    }

    /**
     * Row item pairing a choice with its area's name, so that a tap can report both; getClickable
     * always returns true.
     */
    public static final class SatelliteRecyclerItem implements ClickableDiffItem {
        private final String area;
        private final SatelliteChoice choice;
        private final boolean clickable = true;

        public SatelliteRecyclerItem(String area, SatelliteChoice choice) {
            area.getClass();
            choice.getClass();

            this.area = area;
            this.choice = choice;
        }

        public final String getArea() {
            return this.area;
        }

        public final SatelliteChoice getChoice() {
            return this.choice;
        }

        @Override
        public boolean getClickable() {
            return this.clickable;
        }

        @Override
        public boolean getDoNotChangeOnClickListener() {
            return false;
        }

        /**
         * Returns true for any argument, so two items never differ in content.
         */
        @Override
        public boolean hasTheSameContentAs(DiffItem anotherItem) {
            anotherItem.getClass();
            return true;
        }

        /**
         * Same item when the area names are equal and the choices match on url, name and params.
         * The cast throws ClassCastException unless anotherItem is a SatelliteRecyclerItem, so
         * isTheSameTypeAs must hold first.
         */
        @Override
        public boolean hasTheSameItemAs(DiffItem anotherItem) {
            anotherItem.getClass();
            SatelliteRecyclerItem anotherSatelliteItem = (SatelliteRecyclerItem) anotherItem;
            return Intrinsics.areEqual(this.area, anotherSatelliteItem.area)
                && this.choice.hasTheSameItemAs(anotherSatelliteItem.choice);
        }

        @Override
        public boolean isTheSameTypeAs(DiffItem anotherItem) {
            anotherItem.getClass();
            return anotherItem instanceof SatelliteRecyclerItem;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

}
