/*
 * Shows satellite passes in a RecyclerView as one header row followed by one row per pass, each
 * with a date, start, peak and end times, and a position for each. updateWithPasses builds the
 * rows from a list of passes, decides which rows show a date, and hands them to the base class as
 * a single section. The base class then uses itemViewType, createVH and bindVH to draw each row,
 * and calls onItemSelected on a click. The boolean given to updateWithPasses becomes the
 * observable flag of the header and of every row, which picks both the column titles and whether
 * the visible part or the whole pass is shown. Clicks on pass rows go to a listener that is held
 * only weakly.
 */
package cc.valnerio.astroweather.Satellite.Model;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import unnamed.AltitudeFormatter;
import unnamed.ClickableDiffItem;
import unnamed.DateFormatter;
import unnamed.DiffItem;
import unnamed.Section;

/**
 * Header and pass rows share one layout and view holder but get different view types, so
 * RecyclerView recycles the two kinds separately.
 */
public final class SatellitePassAdapter extends SeparatorRecyclerViewAdapter {
    /**
     * Receives the pass behind a tapped row; header rows are not clickable and never reach it.
     */
    public interface Listener {
        void onSatellitePassSelected(SatellitePass satellitePass);
    }

    /**
     * Only a weak reference is kept, so the adapter does not keep the listener alive; once it is
     * collected, clicks are ignored.
     */
    public SatellitePassAdapter(WeakReference<Listener> listener) {
        super();
        this.listener = listener;
    }

    private final WeakReference<Listener> listener;

    public final WeakReference<Listener> getListener() {
        return listener;
    }

    // Recycler View

    @Override
    public void onItemSelected(ClickableDiffItem item) {
        // Throws NullPointerException on a null item, as the other getClass calls in this file do
        // for their arguments.
        item.getClass();
        if (item instanceof SatellitePassRecyclerItem) {
            Reference<Listener> reference = listener;
            // A null reference and a cleared one are treated alike: the click is dropped.
            Listener l = reference == null ? null : reference.get();
            if (l == null) {
                return;
            }
            ((Listener) l).onSatellitePassSelected(((SatellitePassRecyclerItem) item).getPass());
        }
    }
    @Override
    public int itemViewType(ClickableDiffItem item) {
        item.getClass();
        if (!(item instanceof SatellitePassHeaderRecyclerItem)) {
            if (!(item instanceof SatellitePassRecyclerItem)) {
                // Items of any other kind fall back to the base class's view types.
                return super.itemViewType(item);
            }
            return ITEM;
        }
        return HEADER;
    }
    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int itemViewType) {
        parent.getClass();
        // Both types build the same holder; bindVH later fills it with either labels or pass data.
        if (itemViewType != ITEM && itemViewType != HEADER) {
            return super.createVH(parent, itemViewType);
        }
        SatellitePassViewHolder satellitePassViewHolder = new SatellitePassViewHolder(parent);

        // Only the six time and position cells are listed; the date cell keeps its fixed text
        // size.
        for (TextView textView : CollectionsKt.listOf(satellitePassViewHolder.getStarTimeItem(), satellitePassViewHolder.getStarPositionItem(), satellitePassViewHolder.getPeakTimeItem(), satellitePassViewHolder.getPeakPositionItem(), satellitePassViewHolder.getEndTimeItem(), satellitePassViewHolder.getEndPositionItem())) {
            if (Build.VERSION.SDK_INT >= 26) {
                // Auto-sizing exists only from API 26. It shrinks text to fit, from 14 down to 2
                // in steps of 2, in the unit whose TypedValue code is 2 (sp). On older devices the
                // layout's size is used unchanged.
                textView.setAutoSizeTextTypeUniformWithConfiguration(2, 14, 2, 2);
            }
        }

        return satellitePassViewHolder;
    }
    @Override
    public void bindVH(RecyclerView.ViewHolder holder, ClickableDiffItem item) {
        holder.getClass();
        item.getClass();
        if (item instanceof SatellitePassRecyclerItem && (holder instanceof SatellitePassViewHolder)) {
            Context context = holder.itemView.getContext();
            AstroPosition visibleRise = ((SatellitePassRecyclerItem) item).getPass().visibleRise;
            AstroPosition visibleSet = ((SatellitePassRecyclerItem) item).getPass().visibleSet;
            AstroPosition visiblePeak = ((SatellitePassRecyclerItem) item).getPass().visiblePeak;

            SatellitePassViewHolder satellitePassViewHolder = (SatellitePassViewHolder) holder;
            // An empty date is set explicitly, not skipped, so a recycled holder never keeps the
            // date of the pass it showed before.
            String str1 = "";

            // Even when the adapter is in observable mode, a pass with any visible position
            // missing falls through to the whole-pass layout below.
            if (((SatellitePassRecyclerItem) item).getObservable() && visibleRise != null && visibleSet != null && visiblePeak != null) {
                // Visible part of the pass, every position with its altitude
                satellitePassViewHolder.getDateItem().setText(((SatellitePassRecyclerItem) item).getShowDate() ? DateFormatter.formatDate(visibleRise.time) : str1);
                satellitePassViewHolder.getStarTimeItem().setText(DateFormatter.formatTime(visibleRise.time));
                satellitePassViewHolder.getEndTimeItem().setText(DateFormatter.formatTime(visibleSet.time));
                // Start, peak and end positions all use the same format resource, filled with the
                // localized direction for the azimuth and the altitude formatted with the view's
                // resources.
                satellitePassViewHolder.getStarPositionItem().setText(String.format(Locale.US, context.getString(R.string.satellite_pass_azimuth_altitude_format), context.getString(AltitudeFormatter.directionStringRes(visibleRise.azimuth)), AltitudeFormatter.formatAltitude(visibleRise.elevation, holder.itemView.getResources())));
                satellitePassViewHolder.getEndPositionItem().setText(String.format(Locale.US, context.getString(R.string.satellite_pass_azimuth_altitude_format), context.getString(AltitudeFormatter.directionStringRes(visibleSet.azimuth)), AltitudeFormatter.formatAltitude(visibleSet.elevation, holder.itemView.getResources())));
                satellitePassViewHolder.getPeakTimeItem().setText(DateFormatter.formatTime(visiblePeak.time));
                satellitePassViewHolder.getPeakPositionItem().setText(String.format(Locale.US, context.getString(R.string.satellite_pass_azimuth_altitude_format), context.getString(AltitudeFormatter.directionStringRes(visiblePeak.azimuth)), AltitudeFormatter.formatAltitude(visiblePeak.elevation, holder.itemView.getResources())));
                return;
            }

            // Whole pass: rise and set show only the direction
            TextView textView1 = satellitePassViewHolder.getDateItem();
            // The date is taken from the full rise here and from the visible rise above, which
            // matches the time updateWithPasses used to choose which rows show a date.
            textView1.setText(((SatellitePassRecyclerItem) item).getShowDate() ? DateFormatter.formatDate(((SatellitePassRecyclerItem) item).getPass().rise.time) : str1);
            satellitePassViewHolder.getStarTimeItem().setText(DateFormatter.formatTime(((SatellitePassRecyclerItem) item).getPass().rise.time));
            satellitePassViewHolder.getEndTimeItem().setText(DateFormatter.formatTime(((SatellitePassRecyclerItem) item).getPass().set.time));
            satellitePassViewHolder.getStarPositionItem().setText(context.getString(AltitudeFormatter.directionStringRes(((SatellitePassRecyclerItem) item).getPass().rise.azimuth)));
            satellitePassViewHolder.getEndPositionItem().setText(context.getString(AltitudeFormatter.directionStringRes(((SatellitePassRecyclerItem) item).getPass().set.azimuth)));
            satellitePassViewHolder.getPeakTimeItem().setText(DateFormatter.formatTime(((SatellitePassRecyclerItem) item).getPass().peak.time));

            TextView textView2 = satellitePassViewHolder.getPeakPositionItem();
            // Unlike rise and set, the peak still shows its altitude in this mode.
            textView2.setText(String.format(Locale.US, context.getString(R.string.satellite_pass_azimuth_altitude_format), context.getString(AltitudeFormatter.directionStringRes(((SatellitePassRecyclerItem) item).getPass().peak.azimuth)), AltitudeFormatter.formatAltitude(((SatellitePassRecyclerItem) item).getPass().peak.elevation, holder.itemView.getResources())));
            return;
        }

        // Any other pairing of item and holder, including a header in a foreign holder, is left to
        // the base class.
        if (!(item instanceof SatellitePassHeaderRecyclerItem) || !(holder instanceof SatellitePassViewHolder)) {
            super.bindVH(holder, item);
            return;
        }

        SatellitePassViewHolder satellitePassViewHolder2 = (SatellitePassViewHolder) holder;
        SatellitePassHeaderRecyclerItem header = (SatellitePassHeaderRecyclerItem) item;

        // The header reuses the pass cells as column titles, taken from string resources, so its
        // look changes with the observable flag just like the rows do.
        satellitePassViewHolder2.getDateItem().setText(R.string.common_date);
        satellitePassViewHolder2.getStarTimeItem().setText(!header.getObservable() ? R.string.common_rise_time : R.string.common_start_time);
        satellitePassViewHolder2.getStarPositionItem().setText(!header.getObservable() ? R.string.satellite_pass_azimuth : R.string.satellite_pass_azimuth_altitude);
        satellitePassViewHolder2.getPeakTimeItem().setText(R.string.common_peak_time);
        satellitePassViewHolder2.getPeakPositionItem().setText(R.string.satellite_pass_azimuth_altitude);
        satellitePassViewHolder2.getEndTimeItem().setText(!header.getObservable() ? R.string.common_set_time : R.string.common_end_time);
        satellitePassViewHolder2.getEndPositionItem().setText(!header.getObservable() ? R.string.satellite_pass_azimuth : R.string.satellite_pass_azimuth_altitude);
    }

    // Public

    public final void updateWithPasses(List<? extends SatellitePass> passes, boolean isStartTime) {
        passes.getClass();

        // Uses the default time zone and locale, so day boundaries follow the device's settings.
        Calendar calendar = Calendar.getInstance();
        ArrayList arrayList = new ArrayList();
        Integer lastDay = null;
        for (SatellitePass passe : passes) {
            AstroPosition astroPosition = passe.visibleRise;
            Date date;
            // The time used matches what bindVH will show as the start: the visible rise in
            // observable mode when it exists, otherwise the full rise.
            if (isStartTime && astroPosition != null) {
                date = astroPosition.time;
            } else {
                date = passe.rise.time;
            }

            calendar.setTime(date);

            int i = calendar.get(Calendar.DAY_OF_YEAR);
            // The date is shown only on the first pass of each day
            boolean z = lastDay == null || lastDay != i;
            lastDay = i;
            // isStartTime is stored as the row's observable flag.
            arrayList.add(new SatellitePassRecyclerItem(passe, isStartTime, z));
        }
        // The header always comes first in a single section, so an empty pass list still produces
        // a header row.
        updateSections(CollectionsKt.listOf(new Section(CollectionsKt.plus(CollectionsKt.listOf(new SatellitePassHeaderRecyclerItem(isStartTime)), arrayList))));
    }

    /**
     * View-type codes returned by itemViewType and checked by createVH.
     */
    private static final int HEADER = 1;
    private static final int ITEM = 0;
    public static final Companion Companion = new Companion();

    /**
     * The header row carries only the observable flag, which picks between rise/set and start/end
     * titles.
     */
    public static final class SatellitePassHeaderRecyclerItem implements ClickableDiffItem {
        public SatellitePassHeaderRecyclerItem(boolean observable) {
            this.observable = observable;
        }

        private final boolean observable;

        public final boolean getObservable() {
            return observable;
        }

        // Recycler View

        @Override
        public boolean hasTheSameContentAs(DiffItem item) {
            item.getClass();
            // Assumes item is also a header; a different type makes the cast throw
            // ClassCastException. The content differs only when the observable flag changes.
            return ((SatellitePassHeaderRecyclerItem) item).getObservable() == observable;
        }
        @Override
        public boolean hasTheSameItemAs(DiffItem item) {
            item.getClass();
            // Any two headers count as the same item, which holds because updateWithPasses puts
            // exactly one header in the list.
            return true;
        }
        @Override
        public boolean isTheSameTypeAs(DiffItem item) {
            item.getClass();
            return item instanceof SatellitePassHeaderRecyclerItem;
        }
        @Override
        public boolean getClickable() {
            return false;
        }
        @Override
        public boolean getDoNotChangeOnClickListener() {
            return false;
        }
    }

    /**
     * One row per pass. Besides the pass itself, it holds the display choices made in
     * updateWithPasses, so the diff can detect a change in them.
     */
    public static final class SatellitePassRecyclerItem implements ClickableDiffItem {
        private final SatellitePass pass;
        private final boolean observable;
        private final boolean showDate;

        public SatellitePassRecyclerItem(SatellitePass pass, boolean observable, boolean showDate) {
            pass.getClass();
            this.pass = pass;
            this.observable = observable;
            this.showDate = showDate;
        }

        public final SatellitePass getPass() {
            return pass;
        }
        public final boolean getObservable() {
            return observable;
        }
        public final boolean getShowDate() {
            return showDate;
        }

        // Recycler View

        @Override
        public boolean hasTheSameContentAs(DiffItem item) {
            item.getClass();
            // Assumes item is a pass row. Only the two display flags are compared, not the pass
            // data.
            return ((SatellitePassRecyclerItem) item).getShowDate() == showDate && ((SatellitePassRecyclerItem) item).getObservable() == observable;
        }
        @Override
        public boolean hasTheSameItemAs(DiffItem item) {
            item.getClass();
            // Identity is left to the pass's own hasTheSameItemAs.
            return pass.hasTheSameItemAs(((SatellitePassRecyclerItem) item).pass);
        }
        @Override
        public boolean isTheSameTypeAs(DiffItem item) {
            item.getClass();
            return item instanceof SatellitePassRecyclerItem;
        }
        @Override
        public boolean getClickable() {
            return true;
        }
        @Override
        public boolean getDoNotChangeOnClickListener() {
            return false;
        }
    }

    /**
     * Each cell is looked up with findViewById only on first access and then cached by its Lazy,
     * so a holder that is bound many times searches its views once.
     */
    public static final class SatellitePassViewHolder extends RecyclerView.ViewHolder {
        public SatellitePassViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_satellite_pass_item, parent, false));
        }

        public final TextView getStarTimeItem() {
            return (TextView) starTimeItem$delegate.getValue();
        }
        public final TextView getPeakTimeItem() {
            return (TextView) peakTimeItem$delegate.getValue();
        }
        public final TextView getEndTimeItem() {
            return (TextView) endTimeItem$delegate.getValue();
        }
        public final TextView getStarPositionItem() {
            return (TextView) starPositionItem$delegate.getValue();
        }
        public final TextView getPeakPositionItem() {
            return (TextView) peakPositionItem$delegate.getValue();
        }
        public final TextView getEndPositionItem() {
            return (TextView) endPositionItem$delegate.getValue();
        }
        public final TextView getDateItem() {
            return (TextView) dateItem$delegate.getValue();
        }

        /**
         * The lambdas read itemView, which the ViewHolder constructor sets before any getter can
         * run.
         */
        private final Lazy starTimeItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.start_time_item));
        private final Lazy peakTimeItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.peak_time_item));
        private final Lazy endTimeItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.end_time_item));
        private final Lazy starPositionItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.start_position_item));
        private final Lazy peakPositionItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.peak_position_item));
        private final Lazy endPositionItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.end_position_item));
        private final Lazy dateItem$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.date_item));
    }

    /**
     * Has no members; its single instance is the static Companion field above.
     */
    public static final class Companion {
        private Companion() {}
    }
}
