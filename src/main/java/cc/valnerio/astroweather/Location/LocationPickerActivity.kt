/*
 * Lets the user choose a map position and give it a name. onCreate hands the saved state to the
 * map view, shows a loading dialog and connects the search box to a suggestion adapter built from
 * the injected forecast API and language. It then starts a coroutine that runs the map setup with
 * that dialog. The callbacks and the coroutine get the activity only through a weak reference. The
 * confirm action reads the coordinate under the map view's center and opens the naming dialog.
 * Every lifecycle override forwards to mapView, so mapView must be assigned in onCreate first.
 */
package cc.valnerio.astroweather.Location

import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import cc.valnerio.astroweather.R
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.CoordinateFormatter
import unnamed.FavoriteModelManager
import unnamed.ForecastApi
import unnamed.LoadingDialogs
import unnamed.LocationSuggestionAdapter
import unnamed.MapSetupCoroutine
import unnamed.ServiceFactory
import unnamed.SettingsBundle
import unnamed.SuggestionCallback
import unnamed.SuggestionItemClickListener
import unnamed.SuggestionSelectedCallback
import unnamed.SwitchFunction1

@AndroidEntryPoint
class LocationPickerActivity : Hilt_LocationPickerActivity() {
    /**
     * Assigned in onCreate before any other override reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapView: MapView
    /**
     * This class never assigns it, yet the confirm action reads its projection. It must therefore
     * be set elsewhere before confirm is tapped, or that read throws.
     */
    lateinit var map: AMap
    @JvmField
    var locationMarker: Marker? = null

    @Inject
    lateinit var serviceApi: ForecastApi

    @Inject
    lateinit var language: String

    @Inject
    lateinit var searchCallbacks: FavoriteModelManager

    @Inject
    lateinit var settingsManager: SettingsBundle

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The dialog's message is the coordinate, formatted with longitude first and latitude second.
     * The name argument is passed through unchanged; the confirm action omits it, so it stays
     * null.
     */
    fun showNameDialog(latLng: LatLng, name: String? = null) {
        val title = getString(R.string.title_set_name)
        LoadingDialogs.showTextInputDialog(
            this,
            title,
            CoordinateFormatter.formatCoordinate(latLng.longitude, latLng.latitude, resources),
            name,
            ServiceFactory(16),
            SwitchFunction1(this, latLng, 5)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        mapView = findViewById(R.id.location_picker_map)
        // The map view needs the same bundle that onSaveInstanceState filled, so it can restore
        // its own state.
        mapView.onCreate(savedInstanceState)

        val dialog = LoadingDialogs.showLoadingDialog(this)
        // The suggestion callbacks and the setup coroutine reach the activity through this
        // reference, so they do not keep it alive after it is destroyed.
        val activity = WeakReference<LocationPickerActivity>(this)

        val onSuggestionsLoaded = SuggestionCallback(activity, 1)
        val onSuggestionSelected = SuggestionSelectedCallback(activity, 0)

        val searchEditText = findViewById<MaterialAutoCompleteTextView>(R.id.search_edit_text)
        val adapter = LocationSuggestionAdapter(this, serviceApi, language, onSuggestionsLoaded)
        searchEditText.setAdapter(adapter)
        // A threshold of 1 asks the adapter for suggestions as soon as one character is typed.
        searchEditText.threshold = 1
        searchEditText.setOnItemClickListener(SuggestionItemClickListener(adapter, onSuggestionSelected))

        // lifecycleScope cancels this setup when the activity is destroyed. The loading dialog
        // shown above is handed to the setup.
        lifecycleScope.launch {
            MapSetupCoroutine(this@LocationPickerActivity, activity, dialog).run()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_location, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bar_confirm -> {
                // Screen center
                val centerX: Int = mapView.width / 2
                val centerY: Int = mapView.height / 2

                val centerPoint = Point(centerX, centerY)
                // This converts the center pixel to the geographic position shown there, so the
                // chosen location is whatever the map center shows when confirm is tapped.
                val pos: LatLng = map.projection.fromScreenLocation(centerPoint)
                showNameDialog(pos)

                return true
            }

            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Fails fast if the map view was never created
        mapView
    }

    override fun onStop() {
        super.onStop()
        // Fails fast if the map view was never created
        mapView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map state goes into the bundle before super, which is the state onCreate later
        // restores.
        mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        // The marker is destroyed and the field cleared, so the destroyed activity keeps no map
        // object.
        locationMarker?.destroy()
        locationMarker = null
    }

}
