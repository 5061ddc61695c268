/*
 * Shows a fixed list of events passed in through the "events" argument, with no ads, no loading
 * state and no load-more. onCreate reads the list from the arguments, and onCreateView builds the
 * adapter sections once from it and toggles the empty view.
 */
package cc.valnerio.astroweather.Event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.R;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import unnamed.FavoriteModelManager;

public final class HistoryEventFragment extends Hilt_HistoryEventFragment {
    /**
     * Set by Hilt_HistoryEventFragment.inject during attach.
     */
    public FavoriteModelManager favoriteModelManager;

    public TextView emptyView;
    public EventAdapter adapter;

    /**
     * An instance field, unlike EventFragment's static list, so each history screen holds its own
     * events.
     */
    public ArrayList events = new ArrayList<EventModel>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only while the list is still empty; with no arguments the empty list
        // stays.
        if (events.isEmpty()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                Serializable eventsSerial = BundleCompat.getSerializable(bundle, "events", ArrayList.class);
                // A missing value or one that is not an ArrayList becomes an empty list rather
                // than null.
                events = eventsSerial instanceof ArrayList ? (ArrayList) eventsSerial : null;
                if (events == null) {
                    events = new ArrayList<EventModel>();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_event_history, container, false);

        emptyView = root.findViewById(R.id.event_empty_view);

        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EventAdapter(requireActivity());
        adapter.eventFragment = this;
        // Sections are built once, with an empty ad list, loading false and no load-more action,
        // since this list never changes after creation.
        adapter.buildSections(events, CollectionsKt.emptyList(), false, null);
        list.setAdapter(adapter);

        emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(getString(R.string.title_event));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropped on detach; onDestroy then finds it null and skips clearing its back reference.
        adapter = null;
    }

    @Override
    public final FavoriteModelManager getEventSource() {
        return favoriteModelManager;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.eventFragment = null;
        }
    }
}
