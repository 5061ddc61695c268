/*
 * Turns a list row click into a Kotlin callback: the clicked position picks the suggestion object,
 * which goes to onSelected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

/**
 * Hands the suggestion at the clicked row (a LocationSuggestionAdapter$Location) to the callback.
 */
public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationSuggestionAdapter adapter;
    public final Function1 onSelected;

    public SuggestionItemClickListener(LocationSuggestionAdapter adapter, Function1 onSelected) {
        this.adapter = adapter;
        this.onSelected = onSelected;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Relies on the row position matching the index in adapter.suggestions; the view and the
        // id are ignored.
        this.onSelected.invoke(this.adapter.suggestions.get(position));
    }
}
