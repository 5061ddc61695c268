/*
 * Feeds a RecyclerView with rise and set rows for solar-system bodies. setRisets wraps each
 * AstroRiset in an item, puts them all in one CommonSection and hands that to the base separator
 * adapter. The view-type, creation and binding overrides handle those items and pass any other
 * kind back to the base class. Binding looks up the label and image by the riset's name in a
 * static table that is built on first use.
 */
package cc.valnerio.astroweather.Riset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonSection;
import cc.valnerio.astroweather.Common.RecyclerViewItem;
import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;
import cc.valnerio.astroweather.Utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SolarSystemRisetAdapter extends SeparatorRecyclerViewAdapter {

    /**
     * Replaces the whole content. An empty list still produces one section, just with no items.
     */
    void setRisets(List<AstroRiset> risets) {
        List<RecyclerViewItem> items = new ArrayList<>();
        for (AstroRiset r : risets)
            items.add(new RisetRecyclerViewItem(r));

        List<CommonSection> sections = new ArrayList<>();
        sections.add(new CommonSection(items, false, false));
        updateSections(sections);
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int itemViewType(RecyclerViewItem item) {
        // Rows created by setRisets get ITEM; any other item keeps the type the base class
        // assigns.
        if (item instanceof RisetRecyclerViewItem)
            return ITEM;
        else
            return super.itemViewType(item);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_riset_item, parent, false);
            return new RisetViewHolder(itemView);
        }
        else
            return super.createVH(parent, viewType);
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, RecyclerViewItem item) {
        // Both checks are required so that a holder or item owned by the base class is never cast
        // here.
        if (item instanceof RisetRecyclerViewItem && holder instanceof RisetViewHolder) {
            RisetRecyclerViewItem cast = (RisetRecyclerViewItem) item;

            AstroRiset riset = cast.riset;
            // The lookup uses the exact name, so "Mars" gives the riset_mars string and drawable.
            // A name missing from the table yields null, and the next line then throws
            // NullPointerException.
            RisetResource res = RisetResource.all().get(riset.name);
            ((ImageView) (holder.itemView.findViewById(R.id.riset_image_view))).setImageResource(res.imageID);
            ((TextView) (holder.itemView.findViewById(R.id.riset_name_text_view))).setText(res.nameID);
            ((TextView) (holder.itemView.findViewById(R.id.riset_rise_text_view))).setText(DateUtils.hourMinuteDescription(riset.rise.time));
            ((TextView) (holder.itemView.findViewById(R.id.riset_set_text_view))).setText(DateUtils.hourMinuteDescription(riset.set.time));
        }
        else
            super.bindVH(holder, item);
    }

    // -------------------------------------
    // constants
    // -------------------------------------

    private static final int ITEM = 0;

    /**
     * A single cache shared by every adapter instance; it stays null until RisetResource.all()
     * first runs.
     */
    private static HashMap<String, RisetResource> _allRecources;

    // -------------------------------------
    // sub models
    // -------------------------------------

    static class RisetViewHolder extends RecyclerView.ViewHolder {
        public RisetViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps one AstroRiset so it can sit in a CommonSection.
     */
    static class RisetRecyclerViewItem implements RecyclerViewItem {
        RisetRecyclerViewItem(AstroRiset riset) {
            this.riset = riset;
        }

        final AstroRiset riset;

        /**
         * Reports these rows as not clickable.
         */
        @Override public boolean getClickable() { return false; }
    }

    static class RisetResource {
        /**
         * Both values are Android resource ids: a string for the label and a drawable for the
         * icon.
         */
        RisetResource(int nameID, int imageID) {
            this.nameID = nameID;
            this.imageID = imageID;
        }

        final int nameID;
        final int imageID;

        /**
         * The first call builds the map with ten name entries. Every later call returns that same
         * map.
         */
        static HashMap<String, RisetResource> all() {
            if (_allRecources == null) {
                HashMap<String, RisetResource> ret = new HashMap<>();
                ret.put("Sun",      new RisetResource(R.string.riset_sun,       R.drawable.riset_sun));
                ret.put("Moon",     new RisetResource(R.string.riset_moon,      R.drawable.riset_moon));
                ret.put("Mercury",  new RisetResource(R.string.riset_mercury,   R.drawable.riset_mercury));
                ret.put("Venus",    new RisetResource(R.string.riset_venus,     R.drawable.riset_venus));
                ret.put("Mars",     new RisetResource(R.string.riset_mars,      R.drawable.riset_mars));
                ret.put("Jupiter",  new RisetResource(R.string.riset_jupiter,   R.drawable.riset_jupiter));
                ret.put("Saturn",   new RisetResource(R.string.riset_saturn,    R.drawable.riset_saturn));
                ret.put("Uranus",   new RisetResource(R.string.riset_uranus,    R.drawable.riset_uranus));
                ret.put("Neptune",  new RisetResource(R.string.riset_neptune,   R.drawable.riset_neptune));
                ret.put("Pluto",    new RisetResource(R.string.riset_pluto,     R.drawable.riset_pluto));

                // The map is published only after all entries are in, so the cache never holds a
                // partly filled table.
                _allRecources = ret;
            }

            return _allRecources;
        }
    }
}
