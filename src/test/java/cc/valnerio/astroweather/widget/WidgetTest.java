/*
 * Exercises the four home-screen widget kinds under Robolectric against a local ForecastServer
 * whose URL goes in through astroweather.apiBaseUrl. Each test creates a widget with
 * ShadowAppWidgetManager, opens its configuration activity with that widget ID, and taps list rows
 * by title, which stores a choice in the widget SharedPreferences file. It then calls update() to
 * run the services the app queued, and waitFor() until the widget's views show the expected
 * element. Expected values are recomputed through the ForecastApi taken from the Hilt component
 * and through AstroJNI. setUp installs a fresh test WorkManager and adds a Beijing favourite;
 * tearDown removes the delegate and stops the server.
 */
package cc.valnerio.astroweather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import cc.valnerio.astroweather.Astroweather.Model.AstroForecast;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;
import cc.valnerio.astroweather.Utils.AstroJNI;
import cc.valnerio.astroweather.Utils.DateStringsKt;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubs.api.ForecastServer;
import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.JsonCodecProvider;
import unnamed.ModelLine;
import unnamed.NewLocationRisetWidgetConfig;

/**
 * The four widgets, each set up from its configuration screen for a favourite in Beijing, then
 * updated through WidgetUpdateService, its provider and the report service or worker, against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * One place shared by the favourite and the expected-value calls, so the widget and the test
     * compute for the same coordinates.
     */
    private static final double LON = 116.39;
    private static final double LAT = 39.91;
    private static final double ALT = 50;

    private ForecastServer server;
    private Application app;
    private ShadowAppWidgetManager widgets;
    /**
     * The file where configuration screens keep each widget's choice, under keys
     * "new_location_widget_id_<id>" or "location_widget_id_<id>".
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = app.getSharedPreferences("cc.valnerio.astroweather.widget", 0);
        // WorkManager keeps its instance in a static field: each test's application gets its own.
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // Built from the application's own WorkManager configuration, so work the widgets enqueue
        // runs with what the app supplies; the task executor wraps the configuration's executor.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // The favourite goes into the manager held by the app's Hilt component, so the chooser
        // screens list it as "Beijing" with the id "beijing".
        FavoriteModelManager favorites = (FavoriteModelManager) component().favoriteModelManagerProvider.get();
        favorites.favorites.add(new FavoriteModel("Beijing", LON, LAT, ALT, false, "beijing"));
    }

    @After
    public void tearDown() {
        // Removing the delegate keeps the next test's WorkManager.getInstance from returning this
        // test's instance.
        WorkManagerImpl.setDelegate(null);
        server.stop();
        System.clearProperty("astroweather.apiBaseUrl");
    }

    @Test
    public void theForecastWidgetShowsTheFavouritesComingHours() throws Exception {
        // The widget's views are read right after creation, so the provider has already drawn the
        // unconfigured state.
        int widgetId = widgets.createWidget(AstroweatherWidgetProvider.class, R.layout.astroweather_widget_text);
        // Before it is set up, the widget has no place to show.
        assertEquals(app.getString(R.string.widget_failed_to_get_save_data), text(widgetId, R.id.widget_text));

        Activity activity = configure(WidgetLocationChooserActivity.class, widgetId);
        pick(activity, R.id.widget_location_chooser_list, "Beijing");
        // What gets stored is the favourite's id, not its display name.
        assertEquals("beijing", preferences.getString("new_location_widget_id_" + widgetId, null));
        // RESULT_OK is what tells the launcher to keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Runs the services the configuration screen started, one after another.
        update();
        // The rows container only exists once the report has arrived and the provider has drawn
        // it.
        waitFor(() -> widgets.getViewFor(widgetId).findViewById(R.id.rows) != null);
        assertEquals("Beijing", text(widgetId, R.id.title));
        // Calls the suspend API from Java: runBlocking's block takes a scope and a continuation,
        // and the continuation is passed as the suspend call's hidden last argument. It repeats
        // the widget's request so the expected rows match.
        AstroForecast forecast = (AstroForecast) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api().getAstroForecast(LON, LAT, ALT, "en", continuation));
        // The stand-in's rows all lie ahead, three hours apart: one column each.
        ViewGroup rows = widgets.getViewFor(widgetId).findViewById(R.id.rows);
        // One child view per forecast entry.
        assertEquals(forecast.datas.size(), rows.getChildCount());
        // A column's time is the report time plus the entry's offset in hours; for example, an
        // offset of 3 adds 3 × 3600000 = 10800000 ms.
        Date first = new Date(forecast.reportTime().getTime() + forecast.datas.get(0).timeOffset * 3600000L);
        assertEquals(DateStringsKt.toHourString(first), ((TextView) rows.getChildAt(0).findViewById(R.id.row_time)).getText().toString());
        // Without location permission the report service may only run as a data-sync service.
        Service report = Robolectric.buildService(AstroweatherReportService.class).create().startCommand(0, 1).get();
        // Only the data-sync type is expected here, since the test grants no location permission.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, report.getForegroundServiceType());
    }

    @Test
    public void theSatelliteMapWidgetShowsTheMapsNewestImage() throws Exception {
        int widgetId = widgets.createWidget(SatelliteMapWidgetProvider.class, R.layout.astroweather_widget_text);
        SatelliteMapChooserActivity activity = (SatelliteMapChooserActivity) configure(SatelliteMapChooserActivity.class, widgetId);
        RecyclerView list = activity.findViewById(R.id.satellite_map_chooser_list);
        // row() skips separators and returns the first real map item.
        SatelliteMapItem first = (SatelliteMapItem) row(list, 0);
        // The chooser titles each row as area, " - ", model name; an area "Asia" with a model
        // "Radar" would read "Asia - Radar".
        pick(activity, R.id.satellite_map_chooser_list, first.getArea() + " - " + first.getModel().getName());
        // The map widget stores its choice as JSON under the "location_widget_id_" prefix, unlike
        // the other widgets' "new_location_widget_id_".
        SatelliteChoice saved = (SatelliteChoice) JsonCodecProvider.json().decodeFromString(SatelliteChoice.Companion.serializer(),
                preferences.getString("location_widget_id_" + widgetId, null));
        assertTrue(saved.hasTheSameItemAs(first.getModel()));

        update();
        // The map ImageView appears only once the image has been fetched and decoded.
        waitFor(() -> widgets.getViewFor(widgetId).findViewById(R.id.map) != null);
        ImageView map = widgets.getViewFor(widgetId).findViewById(R.id.map);
        // The stand-in's frames are 256 px squares.
        assertEquals(256, ((BitmapDrawable) map.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theRisetWidgetShowsThePlanetsNextRiseAndSet() throws Exception {
        int widgetId = widgets.createWidget(RisetWidgetProvider.class, R.layout.astroweather_widget_text);
        Activity activity = configure(RisetWidgetConfigurationActivity.class, widgetId);
        pick(activity, R.id.widget_location_chooser_list, "Beijing");
        // The second pick goes to the same list, which shows planets once a location is chosen.
        pick(activity, R.id.widget_location_chooser_list, app.getString(R.string.riset_mars));
        // The rise/set widget stores JSON holding both the favourite's id and the planet number.
        NewLocationRisetWidgetConfig saved = (NewLocationRisetWidgetConfig) JsonCodecProvider.json().decodeFromString(
                NewLocationRisetWidgetConfig.Companion.serializer(), preferences.getString("new_location_widget_id_" + widgetId, null));
        assertEquals("beijing", saved.getModelId());
        // Mars is AstroJNI's object 2.
        assertEquals(2, saved.getPlanet());

        update();
        waitFor(() -> widgets.getViewFor(widgetId).findViewById(R.id.riset_text) != null);
        // Recomputed from the same coordinates and the current time.
        AstroRiset mars = AstroJNI.getSolarSystemNextRiset(2, new Date(), LON, LAT, ALT, true);
        String shown = text(widgetId, R.id.riset_text);
        // The times are checked as substrings because the view shows both of them among other
        // text; the message argument prints the whole text if the check fails.
        assertTrue(shown, shown.contains(DateStringsKt.toTimeString(mars.rise.time)));
        assertTrue(shown, shown.contains(DateStringsKt.toTimeString(mars.set.time)));
    }

    @Test
    public void theNextPassWidgetShowsTheSpacecraftsNextPass() throws Exception {
        int widgetId = widgets.createWidget(NextSpacecraftPassWidgetProvider.class, R.layout.astroweather_widget_text);
        Activity activity = configure(NextSpacecraftPassWidgetConfigurationActivity.class, widgetId);
        pick(activity, R.id.widget_location_chooser_list, "Beijing");
        // The spacecraft list comes from the API; every pass counts, seen or not.
        RecyclerView list = activity.findViewById(R.id.widget_location_chooser_list);
        // After the location pick, the list is replaced by a spacecraft adapter filled from the
        // API, so the test waits for the adapter type to change.
        waitFor(() -> list.getAdapter() instanceof WidgetSpacecraftListAdapter);
        ((CompoundButton) holder(list, 1).itemView.findViewById(R.id.accessory)).setChecked(false);
        pick(activity, R.id.widget_location_chooser_list, "ISS (ZARYA)");
        ModelLine saved = (ModelLine) JsonCodecProvider.json().decodeFromString(ModelLine.Companion.serializer(),
                preferences.getString("new_location_widget_id_" + widgetId, null));
        assertEquals("beijing", saved.getModelId());
        // The spacecraft name is saved as the choice's first line.
        assertEquals("ISS (ZARYA)", saved.getFirstLine());
        assertEquals(false, saved.getObservablePasses());

        update();
        waitFor(() -> widgets.getViewFor(widgetId).findViewById(R.id.pass_time) != null);
        SatelliteTLE tle = (SatelliteTLE) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api().getSatelliteTle("en", true, "ISS (ZARYA)", continuation));
        // The expected pass is recomputed from the three TLE lines at the same coordinates.
        SatellitePass pass = AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, new Date(), LON, LAT, ALT);
        // The widget shows "ISS" while the saved choice is "ISS (ZARYA)".
        assertEquals("ISS", text(widgetId, R.id.spacecraft_name));
        // The view holds the rise and set times formatted into R.string.pass_time_interval.
        assertEquals(app.getString(R.string.pass_time_interval, DateStringsKt.toTimeString(pass.rise.time), DateStringsKt.toTimeString(pass.set.time)),
                text(widgetId, R.id.pass_time));
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndIsTriedAgain() throws Exception {
        // The API is gone: every request fails.
        ForecastServer gone = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", gone.baseUrl());
        gone.stop();

        // The report service shows its error and sets an alarm an hour ahead that updates the
        // widget again.
        int forecastId = widgets.createWidget(AstroweatherWidgetProvider.class, R.layout.astroweather_widget_text);
        // The choice is written directly instead of going through the configuration screen.
        preferences.edit().putString("new_location_widget_id_" + forecastId, "beijing").apply();
        // The "id" and "type" extras tell WidgetUpdateService which widget to refresh and what
        // kind it is.
        app.startService(new Intent(app, WidgetUpdateService.class).putExtra("id", forecastId).putExtra("type", "astroweather"));
        update();
        waitFor(() -> widgets.getViewFor(forecastId).findViewById(R.id.load_error_msg) != null);
        assertEquals(app.getString(R.string.msg_error_downloading_data), text(forecastId, R.id.load_error_msg));
        // The alarm the failing report service set.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The retry intent must target WidgetUpdateService with the same id and type, so it takes
        // the same path as the first update.
        Intent retry = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WidgetUpdateService.class.getName(), retry.getComponent().getClassName());
        assertEquals(forecastId, retry.getIntExtra("id", 0));
        assertEquals("astroweather", retry.getStringExtra("type"));

        // The satellite-map worker shows its error and asks WorkManager to run it again.
        int mapId = widgets.createWidget(SatelliteMapWidgetProvider.class, R.layout.astroweather_widget_text);
        // A map choice with no extra parameters, stored in the JSON form the map widget reads.
        SatelliteChoice choice = new SatelliteChoice("satellite/radar", "Radar", new HashMap<>());
        preferences.edit().putString("location_widget_id_" + mapId,
                JsonCodecProvider.json().encodeToString(SatelliteChoice.Companion.serializer(), choice)).apply();
        app.startService(new Intent(app, WidgetUpdateService.class).putExtra("id", mapId).putExtra("type", "satellitemap"));
        update();
        // The map widget's failure text goes into widget_text rather than into a separate error
        // view.
        waitFor(() -> app.getString(R.string.msg_error_downloading_data).equals(text(mapId, R.id.widget_text)));
        WorkManager workManager = WorkManager.getInstance(app);
        waitFor(() -> {
            List<WorkInfo> work = workInfos(workManager, "SatelliteMapWidgetWorker-" + mapId);
            // One unique work entry, back in ENQUEUED after its first run: this is how WorkManager
            // reports a worker that asked to be retried.
            return work.size() == 1 && work.get(0).getState() == WorkInfo.State.ENQUEUED && work.get(0).getRunAttemptCount() == 1;
        });
    }

    @Test
    public void theRefreshButtonOfASatelliteMapWidgetWithoutItsMapUpdatesThatWidget() {
        // Set up without a map, the widget shows the failure layout.
        int mapId = widgets.createWidget(SatelliteMapWidgetProvider.class, R.layout.astroweather_widget_text);
        // No choice is stored yet, so the provider draws its failure text.
        assertEquals(app.getString(R.string.widget_failed_to_get_save_data), text(mapId, R.id.widget_text));

        SatelliteChoice choice = new SatelliteChoice("satellite/radar", "Radar", new HashMap<>());
        preferences.edit().putString("location_widget_id_" + mapId,
                JsonCodecProvider.json().encodeToString(SatelliteChoice.Companion.serializer(), choice)).apply();
        // The refresh button's broadcast, delivered to the provider it names.
        PendingIntent refresh = PendingIntent.getBroadcast(app, mapId,
                new Intent(app, SatelliteMapWidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // FLAG_NO_CREATE returns only a PendingIntent that already exists with request code mapId
        // and an equal intent, so this finds the one the provider made for the refresh button; its
        // saved intent is then handed straight to a new provider instance.
        new SatelliteMapWidgetProvider().onReceive(app, shadowOf(refresh).getSavedIntent());
        // The loading text shows that the provider took the update for this widget and started
        // refreshing it.
        assertEquals(app.getString(R.string.widget_loading), text(mapId, R.id.widget_text));
    }

    private ApplicationComponentImpl component() {
        // The Hilt component is reached through the application, which implements
        // GeneratedComponentManager.
        return (ApplicationComponentImpl) ((GeneratedComponentManager<?>) app).generatedComponent();
    }

    private ForecastApi api() {
        // The API client comes from the same component the app's code uses.
        return (ForecastApi) component().forecastApiProvider.get();
    }

    /** Opens a widget's configuration screen as the launcher does. */
    private static Activity configure(Class<? extends Activity> screen, int widgetId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the row of the list whose title reads title. */
    private static void pick(Activity activity, int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        // Binds each adapter position itself rather than reading attached children, so rows count
        // even when the RecyclerView has not laid them out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = holder(list, i).itemView;
            TextView titleView = row.findViewById(R.id.title);
            // Rows without a title view, such as separators, are skipped.
            if (titleView != null && title.equals(titleView.getText().toString())) {
                row.performClick();
                // Lets work posted by the click run before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + title);
    }

    /** The i-th of the list's rows, bound in a holder of its own. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call creates a new holder, so two calls for the same position give two separate
        // views.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder;
    }

    /** The list's i-th row that is no separator. */
    private static Object row(RecyclerView list, int i) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            Object tag = holder(list, position).itemView.getTag();
            // Post-decrement compares first, so i = 0 returns the first map item and i = 1 the
            // second; other tags don't count down.
            if (tag instanceof SatelliteMapItem && i-- == 0) {
                return tag;
            }
        }
        throw new AssertionError("no row " + i);
    }

    /**
     * Runs what the screens and providers started, in order: WidgetUpdateService broadcasts to the
     * providers, which start the report service (or enqueue the worker).
     */
    private void update() {
        // Drains the queue of started services; services that start others during this loop are
        // picked up on later turns.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            // Any service that is not WidgetUpdateService is run as AstroweatherReportService.
            Class<? extends Service> service = started.getComponent().getClassName().equals(WidgetUpdateService.class.getName())
                    ? WidgetUpdateService.class : AstroweatherReportService.class;
            // Flags 0 and start id 1.
            Robolectric.buildService(service, started).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int widgetId, int viewId) {
        TextView view = widgets.getViewFor(widgetId).findViewById(viewId);
        // Null when the current layout has no such view.
        return view == null ? null : view.getText().toString();
    }

    private static List<WorkInfo> workInfos(WorkManager workManager, String name) {
        try {
            // get() blocks until the query finishes; its checked exceptions become an
            // AssertionError.
            return workManager.getWorkInfosForUniqueWork(name).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the background work run until the condition holds, at most 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms make the 10 s limit, not counting the time spent in idle().
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
