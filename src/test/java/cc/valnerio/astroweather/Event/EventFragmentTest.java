/*
 * Covers the events tab of MainActivity against a local ForecastServer for events and a local
 * AdServer for ad configuration. EventFragment keeps its event list, loading flag and cache flag
 * in static fields, so setUp resets them; openTab then resets the ad SDK's static instances,
 * starts AdServer for a given platform, initialises the SDK, switches to the tab and waits for the
 * first page. The helpers bind every adapter position into a holder and keep only rows whose
 * itemView carries a tag, giving EventItem, LoadMoreItem and NativeAdItem objects that events()
 * narrows down to EventModels. The tests check the first window's order, appending the next page,
 * a history date range, the calendar insert intent, and where a native ad sits and that it is
 * released.
 */
package cc.valnerio.astroweather.Event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.core.AdapterInitManager;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.adapter.standin.NativeAdLoader;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.storage.AdCacheManager;
import cn.zalretro.adsuyi.storage.DatabaseManager;
import cn.zalretro.adsuyi.storage.DeepCloseManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.ads.AdServer;
import stubs.api.ForecastServer;
import unnamed.DateRangeHandler;
import unnamed.EventItem;
import unnamed.LoadMoreItem;
import unnamed.NativeAdItem;
import unnamed.PositiveClickListener;

/**
 * The events tab of MainActivity against the API stand-in: the first window, the next page, a
 * history range, the calendar action and a native ad among the events.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {
    /**
     * Thirty days in milliseconds: 30 × 86,400 × 1000 = 2,592,000,000, which is beyond int's
     * range, so the L on the first factor makes the whole product long.
     */
    private static final long WINDOW = 30L * 86400 * 1000;

    private ForecastServer server;
    /**
     * Assigned only in openTab; every test here calls openTab, so tearDown always finds it set.
     */
    private AdServer adServer;
    /**
     * Kept so that tests can reach the activity and drive its lifecycle to destroy.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The NavigationFragment hosting the tab, kept so the history test can watch its current sub
     * fragment change.
     */
    private NavigationFragment tab;

    @Before
    public void setUp() throws Exception {
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
        // The list is shared by every EventFragment, so each test starts from an empty one.
        EventFragment.events = new ArrayList<EventModel>();
        // Resetting the flags as well means a test that ended mid-load cannot leave loading true
        // for the next one, where openTab's wait would then time out.
        EventFragment.loading = false;
        EventFragment.cacheEnabled = true;
    }

    @After
    public void tearDown() {
        server.stop();
        adServer.stop();
        System.clearProperty("astroweather.apiBaseUrl");
        System.clearProperty("adsuyi.host");
    }

    /**
     * Starts the ad SDK as the app's start does, against the config stand-in naming the platform
     * (null: none, so no ad fills), then shows the events tab and waits for its first page.
     */
    private EventFragment openTab(String adPlatform) throws Exception {
        // Each of these static instances is nulled so that nothing from an earlier test's AdServer
        // carries over into this one.
        AdapterRegistry.instance = null;
        AdapterInitManager.instance = null;
        DatabaseManager.instance = null;
        AdCacheManager.instance = null;
        DeepCloseManager.instance = null;
        adServer = AdServer.start(adPlatform);
        // Set before init, since init is the step that contacts the ad host.
        System.setProperty("adsuyi.host", adServer.url());
        ADSuyiSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADSuyiInitConfig.Builder()
                .appId("1001")
                .agreePrivacyStrategy(true)
                .build());
        // The activity is built only once the SDK holds its init data, so the tab's ad request
        // comes after the configuration has arrived.
        await(() -> AdapterRegistry.getInstance().initData != null);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().switchFragment(R.id.navigation_event);
        // Idling commits the fragment switch before currentFragment is read and cast.
        shadowOf(Looper.getMainLooper()).idle();
        tab = (NavigationFragment) controller.get().currentFragment;
        EventFragment fragment = (EventFragment) tab.getCurrentSubFragment();
        // Both conditions are needed: loading is also false before the fetch starts, so checking
        // it alone could pass at once.
        await(() -> !EventFragment.loading && !EventFragment.events.isEmpty());
        return fragment;
    }

    /** Runs the main looper until the fetch on OkHttp's thread has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 polls 25 ms apart, about 5 seconds, running the main looper's posted work
        // after each.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The adapter's rows (not the separators), each bound into a holder of its view type. */
    private static List<RecyclerView.ViewHolder> holders(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Positions are kept according to whether the bound itemView has a tag, so the result
            // keeps adapter order with untagged positions dropped.
            if (holder.itemView.getTag() != null) holders.add(holder);
        }
        return holders;
    }

    private static List<Object> rows(RecyclerView list) {
        List<Object> rows = new ArrayList<>();
        // The tag is the item object bound to the row, so the returned list mixes EventItem,
        // LoadMoreItem and NativeAdItem in display order.
        for (RecyclerView.ViewHolder holder : holders(list)) rows.add(holder.itemView.getTag());
        return rows;
    }

    private static List<EventModel> events(List<Object> rows) {
        List<EventModel> events = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof EventItem) events.add(((EventItem) row).event);
        }
        return events;
    }

    /**
     * Each time must be at least the previous one, starting from after, and at most until, so
     * equal times pass; with after 100 and until 200, times 100, 150, 150 pass, while 90 or 210
     * fails with that event's id as the message.
     */
    private static void assertInTimeOrderWithin(List<EventModel> events, long after, long until) {
        long last = after;
        for (EventModel event : events) {
            long time = event.getDate().getTime();
            assertTrue(event.id, time >= last && time <= until);
            last = time;
        }
    }

    @Test
    public void theTabListsTheWindowsEventsInTimeOrder() throws Exception {
        // Taken before openTab; the lower bound start - 1000 lets an event be stamped up to one
        // second before the test began.
        long start = System.currentTimeMillis();
        EventFragment fragment = openTab(null);
        List<EventModel> shown = events(rows(fragment.getView().findViewById(R.id.list)));
        assertFalse(shown.isEmpty());
        // Comparing with the static list shows the adapter displays exactly the loaded events, in
        // the same order.
        assertEquals(EventFragment.events, shown);
        assertInTimeOrderWithin(shown, start - 1000, System.currentTimeMillis() + WINDOW);
    }

    @Test
    public void loadingMoreAppendsTheNextPage() throws Exception {
        EventFragment fragment = openTab(null);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // Copied because the static list is appended to in place by load more, so the first page
        // must be kept apart from it.
        List<EventModel> firstPage = new ArrayList<>(EventFragment.events);
        long lastTime = firstPage.get(firstPage.size() - 1).getDate().getTime();

        // The page's last row is the load-more button.
        List<RecyclerView.ViewHolder> holders = holders(list);
        // The last tagged row of the first page, which the next line requires to be the
        // LoadMoreItem.
        RecyclerView.ViewHolder more = holders.get(holders.size() - 1);
        assertTrue(more.itemView.getTag() instanceof LoadMoreItem);
        more.itemView.findViewById(R.id.load_more_button).performClick();
        // As in openTab, the size check guards against loading still being false before the next
        // fetch begins.
        await(() -> !EventFragment.loading && EventFragment.events.size() > firstPage.size());

        List<EventModel> shown = events(rows(list));
        // The first page must stay unchanged as the prefix of the list.
        assertEquals(firstPage, shown.subList(0, firstPage.size()));
        // New events must fall strictly after the first page's last time and within thirty days of
        // it.
        assertInTimeOrderWithin(shown.subList(firstPage.size(), shown.size()), lastTime + 1, lastTime + WINDOW);
    }

    @Test
    public void aHistoryRangeListsOnlyEventsInsideIt() throws Exception {
        EventFragment fragment = openTab(null);
        // The picker's selection: the first and last day as UTC midnights, 1 to 31 August 2026.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, so the times set below are exact midnights with no leftover
        // hours or milliseconds.
        utc.clear();
        utc.set(2026, Calendar.AUGUST, 1);
        long first = utc.getTimeInMillis();
        utc.set(2026, Calendar.AUGUST, 31);
        // Calls the picker's positive-button listener directly with the UTC pair, with no date
        // picker shown; the byte arguments are passed as given.
        new PositiveClickListener(new DateRangeHandler(new WeakReference<>(fragment), (byte) 0), (byte) 1)
                .onPositiveButtonClick(new Pair<>(first, utc.getTimeInMillis()));
        await(() -> tab.getCurrentSubFragment() instanceof HistoryEventFragment);

        HistoryEventFragment history = (HistoryEventFragment) tab.getCurrentSubFragment();
        List<EventModel> shown = events(rows(history.getView().findViewById(R.id.list)));
        // The expected range is built in the default time zone: from local midnight on 1 August to
        // one millisecond before local midnight on 1 September, so the whole of 31 August counts.
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(2026, Calendar.AUGUST, 1);
        long from = local.getTimeInMillis();
        local.set(2026, Calendar.SEPTEMBER, 1);
        assertEquals(history.events, shown);
        assertInTimeOrderWithin(shown, from, local.getTimeInMillis() - 1);
        // A named August event must be present, so an empty result cannot pass the range check.
        assertTrue(shown.stream().anyMatch(event -> "perseids-2026".equals(event.id)));
    }

    @Test
    public void addToCalendarInsertsTheEventWithItsTimes() throws Exception {
        EventFragment fragment = openTab(null);
        MainActivity activity = controller.get();
        // A made-up calendar activity is registered to accept ACTION_INSERT with the event MIME
        // type and the default category, so the insert intent has a handler to resolve to.
        ComponentName calendar = new ComponentName("org.example.calendar", "org.example.calendar.Insert");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(calendar);
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSERT);
        filter.addDataType("vnd.android.cursor.item/event");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(calendar, filter);

        EventItem item = (EventItem) rows(fragment.getView().findViewById(R.id.list)).stream()
                .filter(row -> row instanceof EventItem).findFirst().get();
        // Selecting the row opens a dialog listing actions for the event; idling lets it show.
        fragment.adapter.onItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int index = 0;
        while (!activity.getString(R.string.common_add_to_calendar).equals(entries.getAdapter().getItem(index))) index++;
        shadowOf(entries).performItemClick(index);

        // Robolectric records the started intent instead of launching anything, so it can be read
        // back here.
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("vnd.android.cursor.item/event", insert.getType());
        long begin = item.event.getDate().getTime();
        assertEquals(begin, insert.getLongExtra("beginTime", 0));
        // The end is fixed at 15 minutes, 900,000 ms, after the begin time.
        assertEquals(begin + 15 * 60 * 1000, insert.getLongExtra("endTime", 0));
        assertEquals(item.event.title, insert.getStringExtra("title"));
    }

    @Test
    public void aNativeAdOfThePlatformSitsAmongTheEventsAndIsReleasedWithTheFragment() throws Exception {
        // Naming a platform here lets the ad SDK fill, unlike the null passed in the other tests.
        EventFragment fragment = openTab("standin");
        // The first page of events can arrive before the ad, so the ad list is waited for
        // separately.
        await(() -> !fragment.nativeAds.isEmpty());
        List<Object> rows = rows(fragment.getView().findViewById(R.id.list));
        // The ad comes ahead of the first event.
        int ad = 0;
        while (!(rows.get(ad) instanceof NativeAdItem)) ad++;
        // At least one event must come after the ad and none before it.
        assertTrue(rows.subList(ad, rows.size()).stream().anyMatch(row -> row instanceof EventItem));
        assertFalse(rows.subList(0, ad).stream().anyMatch(row -> row instanceof EventItem));
        // Cast to the loader's NativeAd type so its adapterReleased flag can be read after
        // destruction.
        NativeAdLoader.NativeAd info = (NativeAdLoader.NativeAd) ((NativeAdItem) rows.get(ad)).adInfo;

        // Destroying the activity through the whole lifecycle must release the ad in both the
        // SDK's view and the adapter's flag.
        controller.pause().stop().destroy();
        assertTrue(ADSuyiAdUtil.adInfoIsRelease(info));
        assertTrue(info.adapterReleased);
    }
}
