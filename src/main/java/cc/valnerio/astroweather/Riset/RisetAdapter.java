/*
 * Builds and binds the list of rise and set times: a coordinate row followed by one row per
 * RisetProvider. submitData turns the location and providers into diff items in a single section
 * and hands them to the base adapter. itemViewType maps each item to view type 0 or 1, createVH
 * inflates the matching layout, and bindVH fills it. Riset rows pass taps to the RisetItemListener
 * through their card's click listener and through onItemSelected. The useCardinal flag set at
 * construction controls how azimuths are formatted.
 */
package cc.valnerio.astroweather.Riset;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.RisetContainer;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.AltitudeFormatter;
import unnamed.ClickableDiffItem;
import unnamed.CoordinateFormatter;
import unnamed.DateFormatter;
import unnamed.LocationDiffItem;
import unnamed.RisetDiffItem;
import unnamed.RisetItemListener;
import unnamed.RisetProvider;
import unnamed.Section;

public final class RisetAdapter<T extends RisetProvider> extends SeparatorRecyclerViewAdapter {
    public final boolean useCardinal;
    public final RisetItemListener listener;

    public RisetAdapter(RisetItemListener listener, boolean useCardinal) {
        super();
        this.useCardinal = useCardinal;
        this.listener = listener;
    }

    /**
     * Replaces the whole list on each call. An empty riset list yields only the coordinate row,
     * and providers keep their input order after it. Latitude is passed before longitude to
     * LocationDiffItem.
     */
    public final void submitData(double longitude, double latitude, List<? extends RisetProvider> riset) {
        riset.getClass();
        ArrayList list = new ArrayList();
        LocationDiffItem location = new LocationDiffItem(latitude, longitude);
        list.add(location);
        Iterator iterator = riset.iterator();
        while (iterator.hasNext()) {
            RisetProvider data = (RisetProvider) iterator.next();
            RisetDiffItem item = new RisetDiffItem(data);
            list.add(item);
        }
        // The coordinate row and all riset rows share one section
        ArrayList separatedList = new ArrayList();
        Section section = new Section(list);
        separatedList.add(section);
        updateSections(separatedList);
    }

    @Override
    public final RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Type 0 inflates a riset row and 1 a coordinate row, matching itemViewType; any other
        // type is handed to the base class.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_riset_item, parent, false);
            inflate.getClass();
            return new RisetViewHolder(inflate);
        }
        if (viewType != 1) {
            super.createVH(parent, viewType);
            throw null;
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coordinate_item, parent, false);
        inflate.getClass();
        return new CoordinateViewHolder(inflate);
    }

    @Override
    public final int itemViewType(ClickableDiffItem item) {
        // A RisetDiffItem maps to 0 and a LocationDiffItem to 1; any other item is handed to the
        // base class.
        if (item instanceof RisetDiffItem) {
            return 0;
        }
        if (!(item instanceof LocationDiffItem)) {
            super.itemViewType(item);
            throw null;
        }
        return 1;
    }

    @Override
    public final void bindVH(RecyclerView.ViewHolder holder, ClickableDiffItem item) {
        // Item and holder types must agree; a mismatch drops through to the coordinate branch and
        // from there to the base class.
        if (item instanceof RisetDiffItem && holder instanceof RisetViewHolder) {
            RisetProvider risetData = ((RisetDiffItem) item).riset;
            risetData.getClass();
            Integer iconRes = risetData.getIconRes();
            Integer labelRes = risetData.getLabelRes();
            String label = risetData.getLabel();
            // An icon wins over any label, and the label is made INVISIBLE (4) rather than GONE,
            // so the row keeps its space. Without an icon, a label resource beats a plain label
            // string, and with neither the label stays invisible.
            if (iconRes != null) {
                RisetViewHolder viewHolder = (RisetViewHolder) holder;
                Object value = viewHolder.iconView.getValue();
                value.getClass();
                ImageView imageView = (ImageView) value;
                imageView.setImageResource(iconRes);
                Object value2 = viewHolder.iconView.getValue();
                value2.getClass();
                ImageView imageView2 = (ImageView) value2;
                imageView2.setVisibility(0);
                viewHolder.getLabelView().setVisibility(4);
            } else {
                RisetViewHolder viewHolder2 = (RisetViewHolder) holder;
                Object value3 = viewHolder2.iconView.getValue();
                value3.getClass();
                ((ImageView) value3).setVisibility(4);
                if (labelRes != null) {
                    viewHolder2.getLabelView().setVisibility(0);
                    viewHolder2.getLabelView().setText(labelRes.intValue());
                } else if (label != null) {
                    viewHolder2.getLabelView().setVisibility(0);
                    viewHolder2.getLabelView().setText(label);
                } else {
                    viewHolder2.getLabelView().setVisibility(4);
                }
            }
            Date riseDate = risetData.getRiseDate();
            Date setDate = risetData.getSetDate();
            Integer noteRes = risetData.getNoteRes();
            String noteText = risetData.getNote();
            Date currentDate = new Date();
            // Both times are needed; if either is null the progress container is hidden and both
            // time fields show the not-available string.
            if (riseDate != null && setDate != null) {
                // Progress is drawn only while now lies strictly between rise and set. The
                // fraction is time since rise over the rise-to-set span: rise 18:00, set 06:00
                // next day and now 00:00 give 6 h / 12 h = 0.5. Inside this branch set is after
                // rise, so the span is positive and the fraction lies between 0 and 1.
                if (currentDate.compareTo(riseDate) > 0 && setDate.compareTo(currentDate) > 0) {
                    RisetViewHolder viewHolder3 = (RisetViewHolder) holder;
                    viewHolder3.getContainer().setVisibility(0);
                    RisetContainer container = viewHolder3.getContainer();
                    long setTime = setDate.getTime();
                    long riseTime = riseDate.getTime();
                    long currentTime = currentDate.getTime() - riseTime;
                    container.setIcon(R.drawable.ic_star, 24.0f, (double) currentTime / (setTime - riseTime));
                    viewHolder3.getContainer().show();
                } else {
                    ((RisetViewHolder) holder).getContainer().setVisibility(4);
                }
                RisetViewHolder viewHolder4 = (RisetViewHolder) holder;
                Object value4 = viewHolder4.riseTimeView.getValue();
                value4.getClass();
                ((TextView) value4).setText(DateFormatter.formatTime(riseDate));
                Object value5 = viewHolder4.setTimeView.getValue();
                value5.getClass();
                ((TextView) value5).setText(DateFormatter.formatTime(setDate));
            } else {
                RisetViewHolder viewHolder5 = (RisetViewHolder) holder;
                viewHolder5.getContainer().setVisibility(4);
                Object value6 = viewHolder5.riseTimeView.getValue();
                value6.getClass();
                ((TextView) value6).setText(R.string.astro_not_available);
                Object value7 = viewHolder5.setTimeView.getValue();
                value7.getClass();
                ((TextView) value7).setText(R.string.astro_not_available);
            }
            // A note resource beats note text; setting null clears any note left from the row's
            // previous binding.
            if (noteRes != null) {
                Object value8 = ((RisetViewHolder) holder).noteView.getValue();
                value8.getClass();
                ((TextView) value8).setText(noteRes.intValue());
            } else if (noteText != null) {
                Object value9 = ((RisetViewHolder) holder).noteView.getValue();
                value9.getClass();
                ((TextView) value9).setText(noteText);
            } else {
                Object value10 = ((RisetViewHolder) holder).noteView.getValue();
                value10.getClass();
                ((TextView) value10).setText(null);
            }
            // The listener captures this row's provider, so each rebind replaces the one set while
            // the card showed another item.
            Object cardView = ((RisetViewHolder) holder).cardView.getValue();
            cardView.getClass();
            ((MaterialCardView) cardView).setOnClickListener(v -> listener.onRisetSelected(risetData));
            // Azimuth and altitude are each formatted by AltitudeFormatter and placed into their
            // string templates; only the azimuth depends on useCardinal.
            Object azimuthView = ((RisetViewHolder) holder).azimuthView.getValue();
            azimuthView.getClass();
            TextView textView = (TextView) azimuthView;
            Resources resources = holder.itemView.getResources();
            int resId = R.string.riset_azimuth_template;
            Object[] formatArgs = new Object[1];
            Resources resources2 = holder.itemView.getResources();
            resources2.getClass();
            formatArgs[0] = AltitudeFormatter.formatAzimuth(risetData.getAzimuth(), useCardinal, resources2);
            String string = resources.getString(resId, formatArgs);
            textView.setText(string);
            Object altitudeView = ((RisetViewHolder) holder).altitudeView.getValue();
            altitudeView.getClass();
            TextView textView2 = (TextView) altitudeView;
            Context context = holder.itemView.getContext();
            int resId2 = R.string.riset_altitude_template;
            Object[] formatArgs2 = new Object[1];
            Resources resources4 = holder.itemView.getResources();
            resources4.getClass();
            formatArgs2[0] = AltitudeFormatter.formatAltitude(risetData.getAltitude(), resources4);
            String text = context.getString(resId2, formatArgs2);
            textView2.setText(text);
            return;
        }
        // Coordinate row; any other pairing of item and holder is handed to the base class.
        if (!(item instanceof LocationDiffItem) || !(holder instanceof CoordinateViewHolder)) {
            super.bindVH(holder, item);
            throw null;
        }
        Object value11 = ((CoordinateViewHolder) holder).coordinateText.getValue();
        value11.getClass();
        TextView coordinateText = (TextView) value11;
        double latitude = ((LocationDiffItem) item).latitude;
        double longitude = ((LocationDiffItem) item).longitude;
        Resources resources5 = holder.itemView.getResources();
        resources5.getClass();
        // Longitude is passed before latitude here, the reverse of the LocationDiffItem
        // constructor's order.
        String coordinateStr = CoordinateFormatter.formatCoordinate(longitude, latitude, resources5);
        coordinateText.setText(coordinateStr);
    }

    @Override
    public final void onItemSelected(ClickableDiffItem item) {
        // Only riset rows notify the listener; selecting the coordinate row does nothing.
        if (item instanceof RisetDiffItem) {
            RisetProvider risetData = ((RisetDiffItem) item).riset;
            risetData.getClass();
            RisetItemListener listener = ((RisetAdapter) this).listener;
            listener.onRisetSelected(risetData);
        }
    }

    /**
     * Each view is found with findViewById on first access and then cached by its Lazy, so later
     * binds of a reused holder skip the lookup.
     */
    public static final class RisetViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final Lazy altitudeView;
        public final Lazy azimuthView;
        public final Lazy cardView;
        public final Lazy containerView;
        public final Lazy iconView;
        public final Lazy labelView;
        public final Lazy noteView;
        public final Lazy setTimeView;
        public final Lazy riseTimeView;

        public RisetViewHolder(View view) {
            super(view);
            iconView = LazyKt.lazy(() -> view.findViewById(R.id.riset_image_view));
            labelView = LazyKt.lazy(() -> view.findViewById(R.id.riset_name_text_view));
            containerView = LazyKt.lazy(() -> view.findViewById(R.id.riset_container));
            riseTimeView = LazyKt.lazy(() -> view.findViewById(R.id.rise_text_view));
            setTimeView = LazyKt.lazy(() -> view.findViewById(R.id.set_text_view));
            noteView = LazyKt.lazy(() -> view.findViewById(R.id.riset_description_view));
            cardView = LazyKt.lazy(() -> view.findViewById(R.id.riset_card_container));
            azimuthView = LazyKt.lazy(() -> view.findViewById(R.id.riset_azimuth_text_view));
            altitudeView = LazyKt.lazy(() -> view.findViewById(R.id.riset_altitude_text_view));
        }

        /**
         * getClass() throws NullPointerException if the id is missing from the inflated layout.
         */
        public final TextView getLabelView() {
            Object value = labelView.getValue();
            value.getClass();
            return (TextView) value;
        }

        public final RisetContainer getContainer() {
            Object value = containerView.getValue();
            value.getClass();
            return (RisetContainer) value;
        }
    }

    /**
     * Holds the single text view of the coordinate layout, looked up lazily like the riset row's
     * views.
     */
    public static final class CoordinateViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final Lazy coordinateText;

        public CoordinateViewHolder(View view) {
            super(view);
            coordinateText = LazyKt.lazy(() -> view.findViewById(R.id.coordinate_text_view));
        }
    }
}
