/*
 * Reads the place from the extras and shows the sun and moon rise and set once, for the present
 * moment. It then hands map and slider setup to initMap, in a lifecycle coroutine behind a loading
 * dialog. updateDate clears isDataLoaded and recomputes a day's light segments off the main thread
 * through SunMoonDataLoader. createSegmentPolyline turns a slider time, in seconds after date,
 * back into an instant and draws the sun's direction from the place. It uses map, so map must be
 * set before it is called. The MapView gets the saved state in onCreate and each later lifecycle
 * call from the overrides at the end.
 */
package cc.valnerio.astroweather.SunMoon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;
import cc.valnerio.astroweather.SunMoon.Model.SunMoonRiset;
import cc.valnerio.astroweather.SunMoon.Model.SunTime;
import cc.valnerio.astroweather.Utils.AstroJNI;
import cc.valnerio.astroweather.View.LoadingDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.material.appbar.MaterialToolbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.DateFormatter;
import unnamed.InitMapCoroutineKt;
import unnamed.LoadingDialogs;
import unnamed.SunMoonDataLoaderKt;

/**
 * The sun's day at a place ("lon"/"lat"/"alt"): the rise and set of the sun and the moon, a map
 * with the sun's direction, and a slider over the day's light, from night through twilight to day
 * and back. Scrolling the slider moves the time (SunMoonScrollListener).
 */
public final class SunMoonActivity extends AppCompatActivity {
    /**
     * Missing extras read as 0.
     */
    public double longitude, latitude, altitude;
    /** The start of the day the slider shows; the segments' times count seconds from it. */
    public Date date = new Date();
    public List<SunTime> timeSegments = new ArrayList<>();
    public boolean isDataLoaded;

    public TimeSliderView timeSliderView;
    public HorizontalScrollView scrollView;
    public MapView mapView;
    public AMap map;
    public Marker marker;
    public Polyline polyline;
    public TextView timeTextView;
    public TextView descriptionTextView;
    public TextView rangeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_moon);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.sun_position_activity_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        longitude = getIntent().getDoubleExtra("lon", 0.0);
        latitude = getIntent().getDoubleExtra("lat", 0.0);
        altitude = getIntent().getDoubleExtra("alt", 0.0);

        timeSliderView = findViewById(R.id.time_slider_view);
        scrollView = findViewById(R.id.time_slider_scroll_view);
        timeTextView = findViewById(R.id.time_text_view);
        descriptionTextView = findViewById(R.id.description_text_view);
        rangeTextView = findViewById(R.id.range_text_view);
        mapView = findViewById(R.id.sun_moon_map);
        // Paired with the forwarding of onResume, onPause, onDestroy and onSaveInstanceState
        // below.
        mapView.onCreate(savedInstanceState);

        // Computed for new Date() and shown once; choosing another day through updateDate does not
        // refresh these two lines.
        SunMoonRiset riset = AstroJNI.getRiset(longitude, latitude, altitude, new Date());
        showRiset(findViewById(R.id.sun_riset_container), R.string.riset_sun, riset.sun);
        showRiset(findViewById(R.id.moon_riset_container), R.string.riset_moon, riset.moon);

        LoadingDialog spinner = LoadingDialogs.showLoadingDialog(this);
        WeakReference<SunMoonActivity> weakSelf = new WeakReference<>(this);
        // initMap gets the activity, a weak reference to it and the spinner it should dismiss.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> InitMapCoroutineKt.initMap(this, weakSelf, spinner, continuation));
    }

    /**
     * A rise or set that comes back null shows the not-available text in its place.
     */
    private void showRiset(TextView view, int name, AstroRiset riset) {
        String none = getString(R.string.astro_not_available);
        view.setText(getString(name) + "  " + getString(R.string.sun_riset_detail_format,
                riset.rise != null ? DateFormatter.formatRelativeDate(riset.rise.time) : none,
                riset.set != null ? DateFormatter.formatRelativeDate(riset.set.time) : none));
    }

    /**
     * Shows the day of date: its light segments are computed off the main thread, then the slider
     * scrolls to date's time.
     */
    public final void updateDate(Date date) {
        // Cleared before the new day's data is requested.
        isDataLoaded = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Truncates to local midnight in the default time zone: 15:42:10.500 on a day becomes
        // 00:00:00.000 of that day. Both that start and the original date go to the loader.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date start = calendar.getTime();
        LoadingDialog spinner = LoadingDialogs.showLoadingDialog(this);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SunMoonDataLoaderKt.SunMoonDataLoader(this, start, spinner, date, continuation));
    }

    /**
     * A line on the map from the place toward the sun's azimuth at time (seconds after date).
     */
    public final Polyline createSegmentPolyline(int time, int color) {
        // time * 1000L is computed as a long. Noon, time 43200, gives 43 200 000 ms after date.
        AstroPosition sun = AstroJNI.getSolarSystemObjectPosition(8, new Date(date.getTime() + time * 1000L), longitude, latitude, altitude);
        // About a kilometre, which fills the map at its zoom of 14.
        double length = 0.01;
        LatLng here = new LatLng(latitude, longitude);
        // Latitude moves by the north component cos(azimuth). The east component sin(azimuth) is
        // divided by cos(latitude), because a degree of longitude shrinks toward the poles; the
        // floor of 0.01 keeps the division bounded there. At latitude 60° (cos 0.5), azimuth π/2
        // moves longitude by 0.02° and latitude by about 0.
        LatLng toward = new LatLng(latitude + length * Math.cos(sun.azimuth),
                longitude + length * Math.sin(sun.azimuth) / Math.max(Math.cos(Math.toRadians(latitude)), 0.01));
        // The new line is returned to the caller, and earlier lines stay on the map.
        return map.addPolyline(new PolylineOptions().addAll(CollectionsKt.listOf(here, toward)).color(color).width(6f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The MapView gets each lifecycle call right after the activity's own.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
