/*
 * Holds the chart's state (time, place and its label, the two use-current flags, the display
 * settings) and redraws through loadSkyChart when any of it changes. onCreate fills the state from
 * the extras or the active favourite. It pushes that state to the options list with
 * updateConfiguration before the first drawing. The list calls back through
 * SkyChartAdapter.Listener. A switch changes configuration and redraws at once, while time and
 * place go through dialogs whose handlers reach the activity only through a WeakReference. drawJob
 * holds the most recent drawing coroutine.
 */
package cc.valnerio.astroweather.SunMoon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.ChainedFunction;
import unnamed.DrawSkyChartLambda;
import unnamed.FavoriteModelManager;
import unnamed.LoadingDialogs;
import unnamed.SkyDisplaySettings;
import unnamed.SwitchFunction1;
import unnamed.WidgetRetryAction;

/**
 * The sky over a place at a time, drawn by DrawSkyChartLambda, with the options list under it.
 * Opened with "lon"/"lat"/"alt" the place is fixed; opened with a "time" (a Date) the time is.
 * Whatever is not fixed can be chosen: the time with a date and a time picker, the place among the
 * favourites.
 */
public final class SkyChartActivity extends Hilt_SkyChartActivity implements SkyChartAdapter.Listener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * A line drawn over the chart between two sky positions.
     */
    public static final class Segment {
        public final AstroPosition start;
        public final AstroPosition end;
        public final int color;
        public final float width;

        public Segment(AstroPosition start, AstroPosition end, int color, float width) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.width = width;
        }
    }

    /**
     * Injection is complete once super.onCreate returns, so onCreate can read the active model
     * right after it.
     */
    @Inject
    public FavoriteModelManager favoriteModelManager;

    /**
     * Keeps the creation time, and useCurrentTime stays true, unless a Date arrives as the "time"
     * extra.
     */
    public Date date = new Date();
    public double longitude, latitude, altitude;
    public SkyChartAdapter.LocationName locationName = SkyChartAdapter.LocationName.Current.INSTANCE;
    public boolean useCurrentTime = true;
    public boolean useCurrentLocation = true;
    public SkyDisplaySettings configuration = new SkyDisplaySettings();
    /**
     * The adapter is built on the first getValue, which happens in onCreate when it is attached to
     * the list.
     */
    public final Lazy adapter = LazyKt.lazy(new WidgetRetryAction(this, (byte) 24));
    /**
     * An immutable empty list, so it has to be replaced rather than added to.
     */
    public List<Segment> segments = CollectionsKt.emptyList();

    public View loadingView;
    public SubsamplingScaleImageView scaleImageView;
    public Bitmap screenshot;
    public Job drawJob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_chart);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.astro_utility_sky_chart);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Serializable time = getIntent().getSerializableExtra("time");
        if (time instanceof Date) {
            date = (Date) time;
            useCurrentTime = false;
        }
        // Both lon and lat are required, while alt falls back to 0. The place is then labelled by
        // its coordinates; otherwise the active favourite supplies place and label.
        if (getIntent().hasExtra("lon") && getIntent().hasExtra("lat")) {
            longitude = getIntent().getDoubleExtra("lon", 0.0);
            latitude = getIntent().getDoubleExtra("lat", 0.0);
            altitude = getIntent().getDoubleExtra("alt", 0.0);
            locationName = new SkyChartAdapter.LocationName.LatLng(latitude, longitude);
            useCurrentLocation = false;
        } else {
            useLocation(favoriteModelManager.getActiveModel());
        }

        loadingView = findViewById(R.id.loading_indicator);
        scaleImageView = findViewById(R.id.sky_chart_image_view);
        RecyclerView list = findViewById(R.id.sky_chart_configuration_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter((SkyChartAdapter) adapter.getValue());

        // The list is filled from the state before the first drawing starts.
        updateConfiguration();
        loadSkyChart();
    }

    private void useLocation(FavoriteModel model) {
        longitude = model.lon;
        latitude = model.lat;
        altitude = model.alt;
        // The current-location model gets the shared Current label, and a favourite without a name
        // gets an empty one.
        locationName = model.isCurrent ? SkyChartAdapter.LocationName.Current.INSTANCE
                : new SkyChartAdapter.LocationName.Favorite(model.name != null ? model.name : "");
    }

    public final void updateConfiguration() {
        ((SkyChartAdapter) adapter.getValue()).update(date, useCurrentTime, useCurrentLocation, locationName, configuration);
    }

    /**
     * Draws the chart again off the main thread; a drawing still running is given up.
     */
    public final void loadSkyChart() {
        if (drawJob != null) {
            // Cancelling before relaunching leaves drawJob pointing at the newest drawing.
            drawJob.cancel((CancellationException) null);
        }
        // The indicator is shown on the main thread before the coroutine starts.
        loadingView.setVisibility(View.VISIBLE);
        // The drawing runs on the Default dispatcher inside the lifecycle scope, so it is
        // cancelled when the activity is destroyed.
        drawJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new DrawSkyChartLambda(this).invoke(continuation));
    }

    @Override
    public void selectTimeClicked() {
        Calendar calendar = Calendar.getInstance();
        // The picker's handler gets this copy of date together with the activity.
        calendar.setTime(date);
        // The date picker's day goes on to a time picker, which sets the chart's time.
        LoadingDialogs.showDatePicker(this, date, "SKY_CHART_DATE_PICKER", new ChainedFunction(new WeakReference<>(this), calendar, (byte) 1));
    }

    @Override
    public void selectLocationClicked() {
        // Current location comes first, and only when it is usable. With it and two favourites the
        // dialog lists three entries, and names[i] labels places.get(i), so a chosen index maps
        // straight to its place.
        ArrayList<FavoriteModel> places = new ArrayList<>();
        if (favoriteModelManager.currentLocation.isUsable()) {
            places.add(favoriteModelManager.currentLocation);
        }
        places.addAll(favoriteModelManager.favorites);
        String[] names = new String[places.size()];
        for (int i = 0; i < names.length; i++) {
            FavoriteModel place = places.get(i);
            names[i] = place.isCurrent ? getString(R.string.current_location) : (place.name != null ? place.name : "");
        }
        LoadingDialogs.showItemsDialog(this, names, new SwitchFunction1(new WeakReference<>(this), places, (byte) 11));
    }

    @Override
    public void switchConfigurationChanged(SkyChartAdapter.Item item, boolean enabled) {
        // Nine items change the matching setting; an item not listed here changes nothing but
        // still triggers a redraw.
        switch (item) {
            case ShowConstellations:
                configuration.setShowConstellations(enabled);
                break;
            case ShowConstellationNames:
                configuration.setShowConstellationNames(enabled);
                break;
            case ShowConstellationLines:
                configuration.setShowConstellationLines(enabled);
                break;
            case ShowBrightStars:
                configuration.setShowBrightStars(enabled);
                break;
            case ShowBrightStarNames:
                configuration.setShowBrightStarNames(enabled);
                break;
            case ShowSolarSystemObjects:
                configuration.setShowSolarSystemObjects(enabled);
                break;
            case ShowSolarSystemObjectNames:
                configuration.setShowSolarSystemObjectNames(enabled);
                break;
            case ShowMessierObjects:
                configuration.setShowMessierObjects(enabled);
                break;
            case ShowMessierObjectNames:
                configuration.setShowMessierObjectNames(enabled);
                break;
        }
        loadSkyChart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
