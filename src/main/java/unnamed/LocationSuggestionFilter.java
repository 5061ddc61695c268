/*
 * Supplies place suggestions to LocationSuggestionAdapter as an Android Filter. performFiltering
 * runs on the Filter's worker thread: it reads the current map bounds from the adapter's listener
 * and blocks on a coroutine place search for the keyword within those bounds. publishResults then
 * stores the list in adapter.suggestions and notifies the adapter. Because the search blocks, each
 * filtering request waits for the search to finish before returning.
 */
package unnamed;

import android.widget.Filter;

import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$LocationComplete;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class LocationSuggestionFilter extends Filter {
    public final LocationSuggestionAdapter owner;

    public LocationSuggestionFilter(LocationSuggestionAdapter adapter) {
        super();
        this.owner = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence keyword) {
        FilterResults searchResults = new FilterResults();

        List locations = CollectionsKt.emptyList();
        if (keyword != null) {
            LocationSuggestionAdapter adapter = this.owner;
            // The listener may return null bounds, and then all four coordinates stay null and are
            // passed to the search as nulls.
            LatLngBounds bounds = (LatLngBounds) adapter.listener.invoke();
            Double chknlng = null;
            Double chknlat = null;
            Double chks2lat = null;
            Double chks2lng = null;
            if (bounds != null) {
                LatLng pointer = bounds.northeast;
                chknlng = pointer.longitude;
                chknlat = pointer.latitude;
                LatLng pointer2 = bounds.southwest;
                chks2lat = pointer2.latitude;
                chks2lng = pointer2.longitude;
            }
            try {
                // Northeast gives east and north, and southwest gives south and west. For example,
                // southwest (39.8, 116.2) and northeast (40.0, 116.5) give north 40.0, east 116.5,
                // south 39.8 and west 116.2.
                Double east = chknlng, north = chknlat, south = chks2lat, west = chks2lng;
                // Any search failure is swallowed, leaving the empty list as the result.
                locations = ((LocationSuggestionAdapter$LocationComplete) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> SearchPlacesCoroutineKt.searchPlaces(adapter, keyword, east, north, south, west, continuation))).getLocations();
            } catch (Throwable e) {
            }
            searchResults.values = locations;
            // The count follows the list size, so a failed or empty search reports 0.
            searchResults.count = locations.size();
            return searchResults;
        }
        // A null keyword yields the empty list with a count of zero.
        searchResults.values = locations;
        searchResults.count = 0;
        return searchResults;
    }

    @Override
    public final void publishResults(CharSequence query, FilterResults results) {
        Object values = null;
        if (results != null) {
            values = results.values;
        }
        // Only a List is kept; any other value is set to null and then replaced below.
        if (values instanceof List) {
        } else {
            values =  null;
        }
        // Missing or non-List results fall back to the empty list.
        if (values == null) {
            values = CollectionsKt.emptyList();
        }
        LocationSuggestionAdapter adapter = this.owner;
        adapter.suggestions = (List) values;
        // A non-empty list reports a data change, while an empty one invalidates the data set
        // instead.
        if (!((Collection) values).isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
