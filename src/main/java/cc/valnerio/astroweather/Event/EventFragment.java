/*
 * Shows a process-wide list of events in a swipe-to-refresh RecyclerView, mixed with native ads,
 * and opens a date-range picker from a history menu entry. onCreateView either starts fetchEvents,
 * when the static events list is empty, or renders the cached list, and then calls loadNativeAd.
 * fetchEvents, clearAds and the list-update callbacks all end in refreshList, which hands the
 * events, ads, loading flag and a load-more action to EventAdapter. The static loading,
 * cacheEnabled and events fields are shared by every instance, so while loading is true no
 * instance can start another fetch.
 */
package cc.valnerio.astroweather.Event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.valnerio.astroweather.R;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.Action;
import unnamed.DateRangeHandler;
import unnamed.EventSource;
import unnamed.FavoriteModelManager;
import unnamed.FetchEventsLambdaKt;
import unnamed.ForecastApi;
import unnamed.GroupLookup;
import unnamed.LoadMoreAction;
import unnamed.ActionItem;
import unnamed.NativeAdCallbacks;
import unnamed.PositiveClickListener;
import unnamed.SettingsBundle;
import unnamed.SwitchCallback;

public final class EventFragment extends Hilt_EventFragment implements EventSource {
    /**
     * Filled in by Hilt_EventFragment.inject during onAttach, so these four fields are null before
     * attach.
     */
    public ForecastApi eventService;
    public String eventSource;
    public SettingsBundle settingsManager;
    public FavoriteModelManager favoriteModelManager;

    public SwipeRefreshLayout refreshControl;
    public TextView emptyView;
    public EventAdapter adapter;
    /**
     * True while an ad load is in flight, which blocks a second loadNativeAd request.
     */
    public boolean requesting;
    /**
     * Checked together with lastLoadTime in loadNativeAd; this class only ever sets it back to
     * false.
     */
    public boolean loadPending;
    /**
     * Starts at the epoch, so the ten-minute age check in loadNativeAd passes on the first call.
     */
    public Date lastLoadTime = new Date(0);

    /**
     * Holds ADSuyiNativeAdInfo items passed to the adapter; clearAds releases them and swaps in a
     * new list.
     */
    public ArrayList nativeAds = new ArrayList();
    public ADSuyiNativeAd nativeAd;

    /**
     * Static, so one in-flight fetch blocks fetchEvents in every instance.
     */
    public static boolean loading = false;
    public static boolean cacheEnabled = true;
    /**
     * Static cache that outlives the fragment, so a recreated fragment renders it without
     * refetching.
     */
    public static List events = new ArrayList<EventModel>();

    @Override
    public final boolean onMenuAction(int type, int id) {
        // 24 is the id of the history menu entry added in onViewCreated
        if (id == 24) {
            FragmentActivity activity = this.getActivity();
            // Still reports the menu action as handled even though no picker is shown.
            if (activity == null) return true;

            // The default range runs from the start of the current month to today, both in UTC
            // milliseconds as the picker expects.
            MaterialDatePicker<Pair<Long, Long>> pickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText(R.string.event_select_time_range)
                    .setPositiveButtonText(R.string.common_ok)
                    .setSelection(new Pair<>(
                            MaterialDatePicker.thisMonthInUtcMilliseconds(),
                            MaterialDatePicker.todayInUtcMilliseconds()
                    )).build();
            // A weak reference lets the fragment be collected even if the picker and its listener
            // outlive it.
            WeakReference<EventFragment> weakHost = new WeakReference<>(this);
            DateRangeHandler rangeHandler = new DateRangeHandler(weakHost, (byte) 0);
            pickerBuilder.addOnPositiveButtonClickListener(new PositiveClickListener(rangeHandler, (byte) 1));
            pickerBuilder.show(activity.getSupportFragmentManager(), "EVENT_DATE_RANGE_PICKER");
            return true;
        }
        // Any other id is left for other handlers.
        return false;
    }

    @Override
    public final void onListUpdated() {
        refreshList(false);
    }

    @Override
    public final void onListUpdatedWithAds() {
        // Passing true makes refreshList send an empty ad list instead of nativeAds.
        refreshList(true);
    }

    @Override
    public final FavoriteModelManager getEventSource() {
        return favoriteModelManager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_event, container, false);

        refreshControl = root.findViewById(R.id.swiperefresh);
        emptyView = root.findViewById(R.id.event_empty_view);

        refreshControl.setOnRefreshListener(new SwitchCallback(this, (byte) 4));

        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EventAdapter(requireActivity());
        // Back reference used by the adapter; onDestroy clears it.
        adapter.eventFragment = this;
        list.setAdapter(adapter);

        // An empty cache shows the spinner and fetches from the current date; otherwise the cached
        // events are drawn at once.
        if (events.isEmpty()) {
            refreshControl.setRefreshing(true);
            fetchEvents(new Date(), true);
        } else {
            refreshList(false);
        }

        loadNativeAd();

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(getString(R.string.title_event));
        addActionMenus(CollectionsKt.listOf(new ActionItem(24, getString(R.string.event_history_menu), null)));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // refreshList checks for null, so later refreshes skip the adapter after detach.
        adapter = null;
    }

    public final void fetchEvents(Date date, boolean overrides) {
        // Both the check and the set happen on the calling thread; a second call while loading is
        // true does nothing.
        if (loading) return;
        loading = true;

        // Runs before the coroutine, so the adapter sees loading == true and can show its loading
        // state.
        refreshList(false);

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The lifecycle scope cancels the fetch coroutine when the fragment's lifecycle is
        // destroyed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> FetchEventsLambdaKt.fetchEventsLambda(this, date, overrides, (Continuation) continuation));
    }

    public final void loadNativeAd() {
        if (settingsManager.settings.getAdsServiceNativeAd()) {
            Date date = new Date();
            // A new request needs no request in flight, and either no pending load or at least
            // 600000 ms (10 minutes) since the last one; for example, with loadPending true, a
            // call 5 minutes after the last load is skipped.
            if (!requesting && (!loadPending || date.getTime() - lastLoadTime.getTime() >= 10 * 60 * 1000L)) {
                clearAds(true); // Free ads resources
                loadPending = false;
                requesting = true;
                lastLoadTime = date;

                GroupLookup loadAction = new GroupLookup(this, (byte) 6);
                ADSuyiNativeAd nativeAdBuilder = new ADSuyiNativeAd(this);

                // The ad width follows the screen width in pixels; a height of 0 is passed to
                // ADSuyiAdSize.
                int displayWidth = getResources().getDisplayMetrics().widthPixels;
                nativeAdBuilder.setLocalExtraParams(
                        new ADSuyiExtraParams.Builder()
                                .nativeAdPlayWithMute(true)
                                .adSize(new ADSuyiAdSize(displayWidth, 0))
                                .build()
                );

                nativeAdBuilder.setListener(
                        new NativeAdCallbacks(new Action(this, (byte) 2),
                                new Action(this, (byte) 0),
                                new Action(this, (byte) 1),
                                loadAction)
                );
                nativeAdBuilder.loadAd("YOUR_NATIVE_AD_POSITION_ID");

                // Kept so onDestroy can release the loader.
                nativeAd = nativeAdBuilder;

            }
        } else {
            // With native ads turned off, both flags are reset so a later enable can request at
            // once.
            requesting = false;
            loadPending = false;
            clearAds(true); // Free ads resources
        }
    }

    public final void clearAds(boolean refreshList) {
        // With no ads there is nothing to release and no list refresh is done.
        if (nativeAds.isEmpty()) return;

        Iterator it = nativeAds.iterator();
        while (it.hasNext()) {
            ADSuyiNativeAdInfo feedAd = (ADSuyiNativeAdInfo) it.next();
            feedAd.release();
        }

        // A new list is assigned instead of clearing the old one, so the adapter's earlier
        // reference is not changed under it.
        nativeAds = new ArrayList();

        if (refreshList) {
            refreshList(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.eventFragment = null;
        }
        // Passes false because the view is being torn down and should not be redrawn.
        clearAds(false);

        if (nativeAd != null) {
            nativeAd.release();
        }
        nativeAd = null;
    }

    public final void refreshList(boolean hideAds) {
        LoadMoreAction loadMoreAction;
        // A load-more action is built from the last event only when the list is non-empty and
        // cacheEnabled is true; otherwise the adapter gets null.
        if (events.isEmpty() || !cacheEnabled) {
            loadMoreAction = null;
        } else {
            WeakReference<EventFragment> weakHost = new WeakReference<>(this);
            EventModel lastEvent = (EventModel) CollectionsKt.last(events);
            loadMoreAction = new LoadMoreAction(weakHost, lastEvent);
        }

        if (adapter != null) adapter.buildSections(events, hideAds ? CollectionsKt.emptyList() : nativeAds, loading, loadMoreAction);
        // Runs even when adapter is null, so emptyView must already be set by onCreateView.
        emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
