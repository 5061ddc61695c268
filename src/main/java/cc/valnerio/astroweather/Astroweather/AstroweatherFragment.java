/*
 * Shows the astronomy and civil weather screen for the active favourite location. onCreateView
 * binds views, adapters and click listeners, then redraws from forecasts already held or saved in
 * the bundle, or else starts a refresh. refreshData resets the views and resolves coordinates,
 * from a last known or requested device fix when the model is the current location, then hands the
 * model to refreshWithModel, which launches lifecycle-scoped coroutines for the rise/set charts
 * and the forecast refresh. updateForecast pushes forecast data into both adapters and temperature
 * charts, and a banner ad is reloaded when none is loaded or ten minutes have passed.
 */
package cc.valnerio.astroweather.Astroweather;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.valnerio.astroweather.Astroweather.Model.AstroAdapter;
import cc.valnerio.astroweather.Astroweather.Model.AstroForecast;
import cc.valnerio.astroweather.Astroweather.Model.CivilAdapter;
import cc.valnerio.astroweather.Astroweather.Model.CivilForecast;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;
import cc.valnerio.astroweather.SunMoon.PhaseView;
import cc.valnerio.astroweather.SunMoon.RisetContainer;
import cc.valnerio.astroweather.View.LineChartView;
import cc.valnerio.astroweather.View.TemperatureChartView;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AdBannerCallback;
import unnamed.AdController;
import unnamed.AdSuyiListener;
import unnamed.AstroForecastRefresh;
import unnamed.AstroweatherClickListener;
import unnamed.Controller;
import unnamed.DateFormatter;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.LoadingDialogs;
import unnamed.LocationUpdateListener;
import unnamed.RisetViewModel;
import unnamed.SatelliteSelectionCallback;
import unnamed.ScrollLockTouchListener;
import unnamed.ScrollSyncListener;
import unnamed.SettingsBundle;
import unnamed.SunMoonViewUpdaterKt;
import unnamed.SwitchCallback;
import unnamed.TabSelectedListener;
import unnamed.ActionItem;
import unnamed.WeakReferenceCallback;

/**
 * Implements Controller through prepare, execute and finish, and AdController through hideAd and
 * updateAdVisibility; onCreateView reads the injected settingsManager and favoriteModelManager, so
 * both must be set by then.
 */
public final class AstroweatherFragment extends Hilt_AstroweatherFragment implements Controller, AdController {

    @Inject
    public SettingsBundle settingsManager;

    @Inject
    public FavoriteModelManager favoriteModelManager;

    public ForecastApi forecastApi;
    public String label;

    /**
     * Set in onAttach and cleared in onDetach; the null checks in onMenuAction depend on that
     * pairing.
     */
    public AstroweatherFragmentListener listener;

    public ViewGroup adView;
    public ADSuyiBannerAd adBanner;

    /**
     * adLoading blocks a second load while one is in flight; adLoaded and lastAdTime together
     * decide when refreshData reloads the banner.
     */
    public boolean adLoaded, adLoading;
    /**
     * Starts at the epoch, so the age test in refreshData passes on the first check.
     */
    public Date lastAdTime = new Date(0);

    /**
     * Returns true for every action id, including unknown ones. Both branches cast the listener to
     * MainActivity, so a host that implements only the listener interface fails here with
     * ClassCastException.
     */
    @Override
    public final boolean onMenuAction(int position, int actionId) {
        // 88: open the drawer, 89: rename the selected favorite
        if (actionId == 88) {
            if (listener != null) ((MainActivity) listener).drawerLayout.openDrawer(Gravity.START);
            return true;
        } else if (actionId == 89) {
            if (listener != null) {
                MainActivity activity = (MainActivity) listener;
                // Renames the favourite at the manager's currentIndex, whose name refreshHeader
                // shows as the title.
                activity.showRenameDialog(activity.getFavoriteModelManager().currentIndex);
            }
        }
        return true;
    }

    /**
     * Stops the swipe spinner before the toast so a failed location lookup does not leave the
     * refresh indicator running; does nothing once detached.
     */
    public final void showLocationError() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        refreshControl.setRefreshing(false);
        Toast.makeText(activity, R.string.location_error, Toast.LENGTH_SHORT).show();
    }

    public AstroAdapter astroAdapter;
    public CivilAdapter civilAdapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The toolbar actions need a host that opens the drawer and renames favourites.
        if (context instanceof AstroweatherFragmentListener) {
            listener = (AstroweatherFragmentListener)context;
        } else {
            throw new RuntimeException(context + " must implement AstroweatherFragmentListener");
        }
    }

    public SwipeRefreshLayout refreshControl;

    /**
     * Obtained from the activity in onCreateView; refreshData reads providers and last known fixes
     * through it.
     */
    public LocationManager locationManager;

    /**
     * The active favourite; when it is the current-location model, refreshData overwrites its
     * coordinates from a device fix.
     */
    public final FavoriteModel getFavoriteModel() {
        return favoriteModelManager.getActiveModel();
    }

    public final SettingsBundle getSettings() {
        return settingsManager;
    }

    public PhaseView phaseView;
    public TextView moonDescriptionTextView;
    public TextView nextNewMoonTextView;
    public TextView nextFullMoonTextView;

    public TextView sunRiseTextView;
    public TextView sunSetTextView;
    public TextView moonRiseTextView;
    public TextView moonSetTextView;
    public RisetContainer risetContainer;

    public TextView reportTimeTextView;

    public View astroMasterView;
    public RecyclerView astroRecyclerView;
    public TextView astroMinTempText;
    public TextView astroMaxTempText;
    public HorizontalScrollView astroTempContainer;
    public TemperatureChartView astroTempView;
    public Button meteoBlueButton;
    public Button clearOutsideButton;
    public Button risetDetailButton;
    public Button polarScopeButton;
    public Button satellitePassesButton;
    public Button experimentalSkyChartButton;
    public Button moonPhasesButton;
    public Button lightPollutionButton;
    public Button risetButton;

    public View civilMasterView;
    public RecyclerView civilRecyclerView;
    public TextView civilMinTempText;
    public TextView civilMaxTempText;
    public HorizontalScrollView civilTempContainer;
    public TemperatureChartView civilTempView;

    /**
     * Rise/set charts hidden by resetViews and passed, one per entry, to updateSunMoonView by
     * updateRisetCharts.
     */
    public LineChartView moonRisetChart, saturnRisetChart, jupiterRisetChart, marsRisetChart, venusRisetChart;

    /**
     * The title and toolbar actions are updated only while attached, because getString needs a
     * context; the button loop below runs either way.
     */
    public final void refreshHeader() {
        if (isAdded()) {
            FavoriteModel model = getFavoriteModel();

            // The current-location model gets no rename action, so action 89 can only come from a
            // named favourite.
            if (model.isCurrent) {
                this.addActionMenus(null);
                this.setTitleText(getString(R.string.current_location));
            } else {
                // the last argument marks which constructor parameters keep their defaults
                this.addActionMenus(CollectionsKt.listOf(new ActionItem(89, getString(R.string.common_rename), R.drawable.ic_baseline_edit_24)));
                this.setTitleText(model.name != null ? model.name : "");
            }
        }

        FavoriteModel model = getFavoriteModel();

        // Location-dependent buttons follow model.isUsable(); moonPhasesButton and
        // lightPollutionButton are not in this list and stay enabled.
        for (Button button : CollectionsKt.listOf(new Button[]{meteoBlueButton, clearOutsideButton, risetDetailButton, polarScopeButton, satellitePassesButton, experimentalSkyChartButton, risetButton})) {
            button.setEnabled(model.isUsable());
        }
    }

    /**
     * Header and charts update synchronously; the forecast refresh runs in a coroutine on the
     * fragment's lifecycle scope, so it is cancelled when that lifecycle is destroyed.
     */
    public final void refreshWithModel(FavoriteModel model) {
        refreshHeader();
        updateRisetCharts(model);

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new AstroForecastRefresh(this, model).perform(continuation));
    }

    public final void showDataError() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Toast.makeText(activity, R.string.fail_to_get_data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the spinner; finish or showLocationError turns it off again.
     */
    public final void startRefresh() {
        refreshControl.setRefreshing(true);
        refreshData();
    }

    /**
     * Clears old data first, with empty forecasts and placeholder texts, so stale values never
     * show while a location or forecast is pending. A non-current model goes straight to
     * refreshWithModel, while the current-location model first needs a fix. The ad block at the
     * end runs on every path.
     */
    public final void refreshData() {
        FavoriteModel model = getFavoriteModel();

        refreshHeader();
        resetViews();
        updateForecast(new AstroForecast(), new CivilForecast());

        if (model.isCurrent) {
            FragmentActivity activity = getActivity();

            MainActivity mainActivity = null;
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }

            if (mainActivity != null) {
                // 0 is PackageManager.PERMISSION_GRANTED; either fine or coarse permission is
                // enough to read last known fixes.
                if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                    // Pick the most accurate last known location among the enabled providers
                    Location location = null;
                    // getProviders(true) lists only enabled providers. Example: a network fix with
                    // accuracy 40 m is found first, then a gps fix with 8 m replaces it because 8
                    // < 40.
                    for (String providerName : locationManager.getProviders(true)) {
                        // A provider that refuses access is skipped instead of ending the search.
                        try {
                            Location providerLocation = locationManager.getLastKnownLocation(providerName);
                            if (location == null || (providerLocation != null && providerLocation.getAccuracy() < location.getAccuracy())) {
                                location = providerLocation;
                            }
                        } catch (SecurityException ignore) {
                        }
                    }

                    if (location != null) {
                        // Stores the fix in the manager's currentLocation entry, then reads the
                        // active model again before the refresh.
                        FavoriteModel current = favoriteModelManager.currentLocation;
                        current.lon = location.getLongitude();
                        current.lat = location.getLatitude();
                        current.alt = location.getAltitude();
                        // currentLocationIsValid is set only when that entry is flagged isCurrent.
                        if (current.isCurrent) {
                            current.currentLocationIsValid = true;
                        }

                        // Persisted as floats, so the saved coordinates keep about seven
                        // significant digits (121.473701 becomes about 121.4737); the in-memory
                        // model keeps the doubles.
                        settingsManager.settings.currentLocationCoordinateLongitude = (float) location.getLongitude();
                        settingsManager.settings.currentLocationCoordinateLatitude = (float) location.getLatitude();
                        settingsManager.settings.currentLocationCoordinateAltitude = (float) location.getAltitude();
                        settingsManager.save(mainActivity);

                        refreshWithModel(getFavoriteModel());
                    } else {
                        // With no cached fix, live updates are requested from whichever of gps and
                        // network exist and are enabled, with one listener instance registered for
                        // each.
                        ArrayList<String> providers = new ArrayList<String>();
                        final LocationUpdateListener listener = new LocationUpdateListener(locationManager, this, providers);

                        for (String providerName : CollectionsKt.arrayListOf(new String[]{"gps", "network"})) {
                            if (locationManager.getAllProviders().contains(providerName) && locationManager.isProviderEnabled(providerName)) {
                                providers.add(providerName);
                            }
                        }

                        // With neither provider available, the error shows at once and the spinner
                        // stops.
                        if (providers.size() == 0) {
                            showLocationError();
                        } else {
                            for (String providerName : providers) {
                                // minTime 0 ms and minDistance 0 m ask for updates as often as the
                                // provider delivers them.
                                locationManager.requestLocationUpdates(providerName, 0, 0, listener);
                            }
                        }
                    }
                } else {
                    // The permission prompt is offered only while settings record no earlier
                    // denial; showLocationError runs afterwards in every case, so the spinner
                    // stops even while the dialog is open.
                    if (!settingsManager.settings.permissionDenied &&
                        (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != 0 || ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != 0)) {
                        if (mainActivity.getSettingsManager().settings.permissionDenied) {
                            Toast.makeText(mainActivity, R.string.permission_location_denied, Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog's confirm callback reaches the activity only through this
                            // weak reference.
                            WeakReference<MainActivity> weakMainActivity = new WeakReference<MainActivity>(mainActivity);
                            // the last argument marks which parameters keep their defaults
                            LoadingDialogs.showConfirmDialog(mainActivity,
                                    mainActivity.getString(R.string.location_permission_prompt_title),
                                    mainActivity.getString(R.string.location_permission_prompt_content),
                                    null,
                                    () -> Unit.INSTANCE,
                                    new WeakReferenceCallback(weakMainActivity, (byte) 2),
                                    12
                            );
                        }
                    }
                    showLocationError();
                }
            }
        } else {
            refreshWithModel(model);
        }

        // Reload rule: nothing in flight, and either no ad loaded or at least 10*60*1000 = 600000
        // ms since the last load started. Example: loaded at t, refreshed at t + 6 min keeps the
        // banner; refreshed at t + 10 min reloads it.
        if (getSettings().settings.getAdsServiceNativeAd()) {
            Date now = new Date();
            if (!adLoading && (!adLoaded || now.getTime() - lastAdTime.getTime() >= 10 * 60 * 1000)) {
                // The previous banner is released before it is replaced; lastAdTime marks when a
                // load starts, not when it succeeds.
                if (adBanner != null) adBanner.release();
                adLoaded = false;
                adLoading = true;
                lastAdTime = now;

                adView.setVisibility(View.VISIBLE);

                // Three callbacks on this fragment, told apart by a byte tag and wired into the
                // listener as loaded, failure and hide handlers in that order.
                AdBannerCallback hideCallback = new AdBannerCallback(this, (byte) 0);
                AdBannerCallback failureCallback = new AdBannerCallback(this, (byte) 1);
                AdBannerCallback loadedCallback = new AdBannerCallback(this, (byte) 2);
                ADSuyiBannerAd banner = new ADSuyiBannerAd(this, adView);
                banner.setListener(new AdSuyiListener(loadedCallback, failureCallback, hideCallback));
                banner.loadAd("YOUR_BANNER_AD_ID");
                adBanner = banner;
            }
        } else {
            // Ads disabled: the container is hidden, the banner dropped and both flags reset, so
            // turning ads back on loads a banner on the next refresh.
            adView.setVisibility(View.GONE);
            if (adBanner != null) adBanner.release();
            adBanner = null;
            adLoaded = false;
            adLoading = false;
        }
    }

    /**
     * Coordinates are copied into locals before launch, so the coroutine uses the values from call
     * time even if the model's fields change meanwhile.
     */
    public final void updateRisetCharts(FavoriteModel model) {
        final double lon = model.lon, lat = model.lat, alt = model.alt;

        // Each entry pairs a chart with a numeric code and a label; the codes are passed to
        // RisetViewModel as they stand.
        List<RisetViewModel> planetToModel = CollectionsKt.listOf(new RisetViewModel[]{
            new RisetViewModel(moonRisetChart, 9, getString(R.string.riset_moon)),
            new RisetViewModel(saturnRisetChart, 4, getString(R.string.riset_saturn)),
            new RisetViewModel(jupiterRisetChart, 3, getString(R.string.riset_jupiter)),
            new RisetViewModel(marsRisetChart, 2, getString(R.string.riset_mars)),
            new RisetViewModel(venusRisetChart, 1, getString(R.string.riset_venus))
        });

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SunMoonViewUpdaterKt.updateSunMoonView(this, model, lon, lat, alt, planetToModel, continuation));
    }

    /**
     * Returns early when detached, since getResources and getString below need an attached
     * fragment.
     */
    public final void updateForecast(AstroForecast astroForecast, CivilForecast civilForecast) {
        if (!isAdded()) return;

        // Both adapters receive the unit flag and format their own cells.
        astroAdapter.setForecastData(astroForecast, getSettings().settings.useFahrenheit);
        civilAdapter.setForecastData(civilForecast, getSettings().settings.useFahrenheit);

        // A default-locale formatter with grouping, used only for the min and max labels.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(true);

        {
            boolean fahrenheit = getSettings().settings.useFahrenheit;
            // Collects temp2m for each forecast slot in order; an empty forecast gives a null max
            // and min.
            ArrayList<Integer> tempInt = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(astroForecast.datas, 10));
            for (AstroForecast.ForecastData data : astroForecast.datas) {
                tempInt.add(data.temp2m);
            }
            Integer maxInt = (Integer) CollectionsKt.maxOrNull(tempInt);
            Integer minInt = (Integer) CollectionsKt.minOrNull(tempInt);

            // No data, or -9999 at either extreme, hides the chart with INVISIBLE, which keeps its
            // space, and clears both labels.
            if (maxInt == null || minInt == null || minInt == -9999 || maxInt == -9999) {
                astroTempView.setVisibility(View.INVISIBLE);
                astroMaxTempText.setText(null);
                astroMinTempText.setText(null);
            } else {
                astroTempView.setVisibility(View.VISIBLE);

                // Example: 20 becomes 68; -21 gives -37.8 + 32 = -5.8, and the int cast truncates
                // toward zero to -5.
                int realMax = fahrenheit ? (int) (maxInt * 1.8 + 32.0) : maxInt;
                int realMin = fahrenheit ? (int) (minInt * 1.8 + 32.0) : minInt;

                // A flat series is widened so the labels differ: min = max = 15 shows 16 and 14.
                if (realMax == realMin) {
                    realMax += 1;
                    realMin -= 1;
                }

                astroMaxTempText.setText(numberFormat.format(realMax));
                astroMinTempText.setText(numberFormat.format(realMin));

                // The chart receives the raw temp2m values, not the converted ones; only the
                // labels use Fahrenheit.
                ArrayList<Float> temperatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tempInt, 10));
                for (Integer temp : tempInt) {
                    temperatures.add(Float.valueOf(temp.intValue()));
                }
                astroTempView.setTemperatures(temperatures);
            }
        }

        {
            // The same steps as the astro block, applied to the civil forecast and its views.
            boolean fahrenheit = getSettings().settings.useFahrenheit;
            ArrayList<Integer> tempInt = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(civilForecast.datas, 10));
            for (CivilForecast.ForecastData data : civilForecast.datas) {
                tempInt.add(data.temp2m);
            }
            Integer maxInt = (Integer) CollectionsKt.maxOrNull(tempInt);
            Integer minInt = (Integer) CollectionsKt.minOrNull(tempInt);

            if (maxInt == null || minInt == null || minInt == -9999 || maxInt == -9999) {
                civilTempView.setVisibility(View.INVISIBLE);
                civilMaxTempText.setText(null);
                civilMinTempText.setText(null);
            } else {
                civilTempView.setVisibility(View.VISIBLE);

                int realMax = fahrenheit ? (int) (maxInt * 1.8 + 32.0) : maxInt;
                int realMin = fahrenheit ? (int) (minInt * 1.8 + 32.0) : minInt;

                if (realMax == realMin) {
                    realMax += 1;
                    realMin -= 1;
                }

                civilMaxTempText.setText(numberFormat.format(realMax));
                civilMinTempText.setText(numberFormat.format(realMin));

                ArrayList<Float> temperatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tempInt, 10));
                for (Integer temp : tempInt) {
                    temperatures.add(Float.valueOf(temp.intValue()));
                }
                civilTempView.setTemperatures(temperatures);
            }
        }

        // Only the astro forecast supplies the report time; a null value fills the same template
        // with the not-available text.
        Date report = astroForecast.reportTime();
        if (report != null) {
            this.reportTimeTextView.setText(getResources().getString(R.string.astro_title_time, DateFormatter.formatRelativeDate(report)));
        } else {
            this.reportTimeTextView.setText(getResources().getString(R.string.astro_title_time, getResources().getString(R.string.astro_not_available)));
        }
    }

    /**
     * Placeholder state set before each reload: phase 0, not-available texts, and the riset
     * container and all five charts hidden.
     */
    public final void resetViews() {
        phaseView.setPhase(0);
        moonDescriptionTextView.setText(R.string.astro_not_available);
        nextNewMoonTextView.setText(R.string.astro_not_available);
        nextFullMoonTextView.setText(R.string.astro_not_available);

        sunRiseTextView.setText(R.string.astro_not_available);
        sunSetTextView.setText(R.string.astro_not_available);
        moonRiseTextView.setText(R.string.astro_not_available);
        moonSetTextView.setText(R.string.astro_not_available);

        risetContainer.hide();

        for (LineChartView view : CollectionsKt.listOf(new LineChartView[]{moonRisetChart, saturnRisetChart, jupiterRisetChart, marsRisetChart, venusRisetChart})) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once detached. Labels keep tleList's order, and the same list goes to the
     * selection callback together with the given coordinates.
     */
    public final void showSatellitePasses(double lon, double lat, double alt, List<SatelliteTLE> tleList) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) return;

        List<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tleList, 10));
        for (SatelliteTLE tle : tleList) {
            labels.add(tle.line0);
        }
        LoadingDialogs.showItemsDialog(activity,
                labels.toArray(new String[0]),
                new SatelliteSelectionCallback(this, lon, lat, alt, tleList)
        );
    }

    /**
     * Order matters: every view and both adapters are assigned before the restore step at the end,
     * which may call updateForecast or startRefresh.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_astroweather, container, false);

        adView = rootView.findViewById(R.id.banner_ad_container);

        refreshControl = rootView.findViewById(R.id.swiperefresh);
        // Pull-to-refresh goes through a SwitchCallback on this fragment tagged 2.
        refreshControl.setOnRefreshListener(new SwitchCallback(this, (byte) 2));

        phaseView = rootView.findViewById(R.id.moonphase_view);

        nextNewMoonTextView = rootView.findViewById(R.id.next_new_moon_label);
        nextFullMoonTextView = rootView.findViewById(R.id.next_full_moon_label);
        moonDescriptionTextView = rootView.findViewById(R.id.moonphase_label);

        sunRiseTextView = rootView.findViewById(R.id.sunrise_label);
        sunSetTextView = rootView.findViewById(R.id.sunset_label);
        moonRiseTextView = rootView.findViewById(R.id.moonrise_label);
        moonSetTextView = rootView.findViewById(R.id.moonset_label);
        risetContainer = rootView.findViewById(R.id.astro_riset_container);

        reportTimeTextView = rootView.findViewById(R.id.astroweather_report_time);

        astroRecyclerView = (RecyclerView)rootView.findViewById(R.id.astro_info_view);
        LinearLayoutManager astroLayoutManager = new LinearLayoutManager(getActivity());
        astroLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        astroRecyclerView.setLayoutManager(astroLayoutManager);
        astroRecyclerView.setAdapter(astroAdapter = new AstroAdapter(inflater));

        civilRecyclerView = (RecyclerView)rootView.findViewById(R.id.civil_info_view);
        LinearLayoutManager civilLayoutManager = new LinearLayoutManager(getActivity());
        civilLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        civilRecyclerView.setLayoutManager(civilLayoutManager);
        civilRecyclerView.setAdapter(civilAdapter = new CivilAdapter(inflater));

        // Assigned here, before any refresh path in this method can reach refreshData.
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        astroMasterView = rootView.findViewById(R.id.astro_master_view);
        civilMasterView = rootView.findViewById(R.id.civil_master_view);

        moonPhasesButton = rootView.findViewById(R.id.astro_utility_moon_phases);
        lightPollutionButton = rootView.findViewById(R.id.astro_utility_light_pollution_button);
        risetButton = rootView.findViewById(R.id.astro_utility_riset_button);

        civilTempView = rootView.findViewById(R.id.civil_temp_view);
        civilTempContainer = rootView.findViewById(R.id.civil_temp_container);
        civilMaxTempText = rootView.findViewById(R.id.civil_max_temp_text);
        civilMinTempText = rootView.findViewById(R.id.civil_min_temp_text);

        astroTempView = rootView.findViewById(R.id.astro_temp_view);
        astroTempContainer = rootView.findViewById(R.id.astro_temp_container);
        astroMaxTempText = rootView.findViewById(R.id.astro_max_temp_text);
        astroMinTempText = rootView.findViewById(R.id.astro_min_temp_text);

        meteoBlueButton = rootView.findViewById(R.id.astro_alt_meteoblue_button);
        // Every button uses the same listener class with a distinct byte tag, and that tag is all
        // that tells the actions apart.
        meteoBlueButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 0));
        clearOutsideButton = rootView.findViewById(R.id.astro_alt_clear_outside_button);
        clearOutsideButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 1));

        experimentalSkyChartButton = rootView.findViewById(R.id.astro_utility_sky_chart_own_button);
        experimentalSkyChartButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 2));

        risetDetailButton = rootView.findViewById(R.id.astro_sun_riset_detail_button);
        risetDetailButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 3));

        polarScopeButton = rootView.findViewById(R.id.astro_utility_polar_alignment_button);
        polarScopeButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 4));

        satellitePassesButton = rootView.findViewById(R.id.astro_utility_satellite_passes);
        satellitePassesButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 5));

        moonPhasesButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 6));
        lightPollutionButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 7));
        risetButton.setOnClickListener(new AstroweatherClickListener(this, (byte) 8));

        moonRisetChart = rootView.findViewById(R.id.moon_riset_chart);
        saturnRisetChart = rootView.findViewById(R.id.saturn_riset_chart);
        jupiterRisetChart = rootView.findViewById(R.id.jupiter_riset_chart);
        marsRisetChart = rootView.findViewById(R.id.mars_riset_chart);
        venusRisetChart = rootView.findViewById(R.id.venus_riset_chart);

        rootView.findViewById(R.id.astro_utility_solar_system_button).setOnClickListener(new AstroweatherClickListener(this, (byte) 9));
        rootView.findViewById(R.id.astro_utility_red_light_button).setOnClickListener(new AstroweatherClickListener(this, (byte) 10));
        rootView.findViewById(R.id.astro_utility_flat_field_button).setOnClickListener(new AstroweatherClickListener(this, (byte) 11));
        rootView.findViewById(R.id.teaching_card).setOnClickListener(new AstroweatherClickListener(this, (byte) 12));

        // The scroll and tab listeners hold the fragment only weakly; the touch and scroll
        // listeners are tagged 0 for the astro views and 1 for the civil views.
        WeakReference<AstroweatherFragment> weakThis = new WeakReference<>(this);
        astroTempContainer.setOnTouchListener(new ScrollLockTouchListener((byte) 0));
        civilTempContainer.setOnTouchListener(new ScrollLockTouchListener((byte) 1));
        astroRecyclerView.getViewTreeObserver().addOnScrollChangedListener(new ScrollSyncListener(weakThis, (byte) 0));
        civilRecyclerView.getViewTreeObserver().addOnScrollChangedListener(new ScrollSyncListener(weakThis, (byte) 1));

        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(weakThis));

        // Restore order: first data already held by the astro adapter, then forecasts saved in the
        // bundle (only for a usable model), otherwise a full refresh.
        FavoriteModel model = getFavoriteModel();
        AstroForecast forecast = astroAdapter.forecastData();
        if (model.isUsable() && forecast != null) {
            refreshHeader();
            resetViews();
            updateRisetCharts(model);
            CivilForecast civilForecast = civilAdapter.forecastData();
            updateForecast(forecast, civilForecast != null ? civilForecast : new CivilForecast());
        } else {
            AstroForecast savedAstro = null;
            CivilForecast savedCivil = null;
            if (savedInstanceState != null && model.isUsable()) {
                // These keys must match the ones written in onSaveInstanceState.
                savedAstro = (AstroForecast) BundleCompat.getSerializable(savedInstanceState, "astro", AstroForecast.class);
                savedCivil = (CivilForecast) BundleCompat.getSerializable(savedInstanceState, "civil", CivilForecast.class);
            }

            if (savedAstro != null) {
                refreshHeader();
                resetViews();
                updateRisetCharts(model);
                // A missing civil forecast becomes an empty one, so updateForecast never receives
                // null.
                updateForecast(savedAstro, savedCivil != null ? savedCivil : new CivilForecast());
            } else {
                startRefresh();
            }
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the banner together with the fragment; refreshData builds a new one on the next
        // load.
        if (adBanner != null) adBanner.release();
        adBanner = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Either value may be null when no forecast has arrived, and onCreateView then falls back
        // to startRefresh.
        outState.putSerializable("astro", astroAdapter.forecastData());
        outState.putSerializable("civil", civilAdapter.forecastData());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A left toolbar item with action id 88, which onMenuAction maps to opening the drawer.
        setLeftItems(CollectionsKt.listOf(new ActionItem(88, getString(R.string.navigation_drawer_open), R.drawable.ic_baseline_add_24)));
    }

    /**
     * Controller hook that always starts a full refresh, spinner included.
     */
    @Override
    public final void prepare() {
        startRefresh();
    }

    /**
     * Refreshes only when the active model is the current location; other favourites are left
     * unchanged.
     */
    @Override
    public final void execute() {
        if (getFavoriteModel().isCurrent) {
            startRefresh();
        }
    }

    /**
     * Stops the spinner if it is still running, whatever the refresh outcome.
     */
    @Override
    public final void finish() {
        if (refreshControl.isRefreshing()) {
            refreshControl.setRefreshing(false);
        }
    }

    @Override
    public final void hideAd() {
        adView.setVisibility(View.GONE);
    }

    /**
     * Toggles only the container; loading and releasing the banner are left to refreshData and
     * onDestroy.
     */
    @Override
    public final void updateAdVisibility() {
        adView.setVisibility(getSettings().settings.getAdsServiceNativeAd() ? View.VISIBLE : View.GONE);
    }
}
