/*
 * Lists satellite map choices in one untitled section. When a row is tapped, it saves that choice
 * for the widget being configured and asks for the widget to be refreshed. The constructor turns
 * (area, SatelliteChoice) pairs into SatelliteMapItem rows. itemViewType, createVH and bindVH give
 * those rows view type 4 and a plain text holder showing "area - name", and pass any other item to
 * the base adapter. onItemSelected writes the JSON-encoded choice under the widget's key in the
 * shared widget preferences, shows a loading layout on the widget, and then starts
 * WidgetUpdateService with the widget id and type "satellitemap".
 */
package cc.valnerio.astroweather.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import unnamed.ClickableDiffItem;
import unnamed.JsonCodecProvider;
import unnamed.LoadingDialogs;
import unnamed.SeparatorSection;
import unnamed.SatelliteMapSelectionCallback;
import unnamed.WidgetRetryAction;

public final class SatelliteMapListAdapter extends SeparatorHeaderRecyclerViewAdapter {

    /**
     * Held weakly so the list does not keep the chooser activity alive; once the activity is
     * collected, taps are ignored.
     */
    public final WeakReference<SatelliteMapSelectionCallback> activityRef;

    /**
     * Every element must be a Pair whose first is the area's name and whose second is a
     * SatelliteChoice, or a ClassCastException is thrown. Empty input gives an empty section.
     */
    private static ArrayList<ClickableDiffItem> buildItems(List choices) {
        // The size hint is the input's size when it is a collection, otherwise 10; it only
        // presizes the list.
        ArrayList<ClickableDiffItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(choices, 10));
        Iterator<Pair> iterator = ((List<Pair>) choices).iterator();
        while (iterator.hasNext()) {
            Pair entry = iterator.next();
            items.add(new SatelliteMapItem((String) entry.getFirst(), (SatelliteChoice) entry.getSecond()));
        }
        return items;
    }

    public SatelliteMapListAdapter(List choices, SatelliteMapChooserActivity callback) {
        // A single section with a null header holds every row, in input order.
        super(CollectionsKt.listOf(new SeparatorSection(null, buildItems(choices))));
        this.activityRef = new WeakReference<>(callback);
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, ClickableDiffItem clickableDiffItem) {
        // For example, area "North" with a choice named "Visible" shows "North - Visible".
        if (viewHolder instanceof CommonTextViewHolder && clickableDiffItem instanceof SatelliteMapItem) {
            ((CommonTextViewHolder) viewHolder).getTitle().setText(String.format(
                    "%s - %s",
                    Arrays.copyOf(new Object[]{((SatelliteMapItem) clickableDiffItem).getArea(), ((SatelliteMapItem) clickableDiffItem).getModel().getName()}, 2)
            ));
        } else {
            super.bindVH(viewHolder, clickableDiffItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {
        // 4 is the type itemViewType returns for SatelliteMapItem; any other type is left to the
        // base adapter.
        if (i == 4) {
            return new CommonTextViewHolder(viewGroup);
        }
        return super.createVH(viewGroup, i);
    }

    @Override
    public int itemViewType(ClickableDiffItem clickableDiffItem) {
        if (clickableDiffItem instanceof SatelliteMapItem) {
            return 4;
        }
        return super.itemViewType(clickableDiffItem);
    }

    @Override
    public void onItemSelected(ClickableDiffItem clickableDiffItem) {
        SatelliteMapSelectionCallback callback;
        if (clickableDiffItem instanceof SatelliteMapItem
                && (callback = this.activityRef.get()) != null) {
            SatelliteChoice choice = ((SatelliteMapItem) clickableDiffItem).getModel();
            SatelliteMapChooserActivity activity = (SatelliteMapChooserActivity) callback;
            Json format = JsonCodecProvider.json();
            // SatelliteMapWidgetProvider.onUpdate decodes this string with the same codec and
            // serializer, so the two must stay compatible or the widget falls back to its failure
            // layout.
            String encoded = format.encodeToString((KSerializer) SatelliteChoice.Companion.serializer(), choice);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("cc.valnerio.astroweather.widget", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The key is the prefix plus the widget id; for example, id 42 gives
            // location_widget_id_42. SatelliteMapWidgetProvider reads and removes this same key,
            // and WidgetUpdateService refreshes only widgets that have it or its new_ variant.
            editor.putString("location_widget_id_" + activity.appWidgetId, encoded);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the service started below already sees the new value in this process.
            editor.apply();
            RemoteViews views = new RemoteViews(activity.getPackageName(), R.layout.astroweather_widget_text);
            views.setTextViewText(R.id.widget_text, activity.getText(R.string.widget_loading));
            AppWidgetManager.getInstance(activity).updateAppWidget(activity.appWidgetId, views);
            Intent intent = new Intent(activity, WidgetUpdateService.class);
            intent.putExtra("id", activity.appWidgetId);
            intent.putExtra("type", "satellitemap");
            // If starting the service throws, no result is set and the activity stays open,
            // showing a confirm dialog with a retry action.
            try {
                activity.startService(intent);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("appWidgetId", activity.appWidgetId);
                // -1 is Activity.RESULT_OK. Returning it with the widget id tells the widget host
                // that configuration succeeded.
                activity.setResult(-1, resultIntent);
                activity.finish();
            } catch (Throwable e) {
                String message = activity.getString(R.string.widget_unable_to_update);
                LoadingDialogs.showConfirmDialog(activity, message, null, null, null, new WidgetRetryAction(activity, (byte) 16), 22);
            }
        }
    }
}
