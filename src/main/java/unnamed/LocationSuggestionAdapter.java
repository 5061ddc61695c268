/*
 * Single-line dropdown adapter over a list of location suggestions. The count comes from the
 * suggestions list, and each item is the name of the Location at that position. Every getFilter
 * call builds a new LocationSuggestionFilter bound to this adapter. The repository, language and
 * listener are stored in public final fields.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$Location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSuggestionAdapter extends ArrayAdapter implements Filterable {
    public final ForecastApi repository;
    public final String language;
    public final SuggestionCallback listener;
    public List suggestions;

    public LocationSuggestionAdapter(LocationPickerActivity activity, ForecastApi repository, String language, SuggestionCallback listener) {
        super(activity, android.R.layout.simple_dropdown_item_1line);
        this.repository = repository;
        this.language = language;
        this.listener = listener;
        // Starts empty, so getCount reports 0 until the list is replaced or filled.
        suggestions = new ArrayList();
    }

    @Override
    public final int getCount() {
        return suggestions.size();
    }

    @Override
    public final Filter getFilter() {
        return new LocationSuggestionFilter(this);
    }

    @Override
    public final Object getItem(int position) {
        // Each element must be a LocationSuggestionAdapter$Location; the cast throws for anything
        // else.
        return ((LocationSuggestionAdapter$Location) suggestions.get(position)).getName();
    }
}
