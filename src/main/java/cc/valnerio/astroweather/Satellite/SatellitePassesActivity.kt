/*
 * Shows one satellite's passes over an observer for the next week, along with its ground track on
 * an AMap map. onCreate reads the observer's coordinates and the TLE from the intent. It then
 * starts two lifecycle-scoped coroutines that do the native AstroJNI work on Dispatchers.Default:
 * one chains pass searches into passes, and the other samples 101 statuses for the track.
 * refreshPasses sends passes, filtered by the switch, to the adapter, and the adapter reports taps
 * back through onSatellitePassSelected. The MapView is driven by forwarding the activity's
 * lifecycle callbacks to it.
 */
package cc.valnerio.astroweather.Satellite

import android.os.Bundle
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.Model.SatellitePassAdapter
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE
import cc.valnerio.astroweather.Utils.AstroJNI
import cc.valnerio.astroweather.View.MapContainer
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoordinateFormatter
import unnamed.EdgeInsetsHelper
import unnamed.LoadingDialogs
import unnamed.SatellitePassesErrorCoroutine
import unnamed.drawSatellitePath
import java.lang.ref.WeakReference
import java.util.Date

class SatellitePassesActivity : AppCompatActivity(), SatellitePassAdapter.Listener {
    /**
     * The observer's position comes from the lon, lat and alt extras; each one is 0.0 when its
     * extra is absent.
     */
    private var longitude = 0.0
    private var latitude = 0.0
    private var altitude = 0.0
    /**
     * If the tle extra is missing, the activity finishes before any listener or coroutine could
     * read this.
     */
    private lateinit var tle: SatelliteTLE

    lateinit var mapView: MapView
    private lateinit var aMap: AMap
    private lateinit var passList: RecyclerView
    private lateinit var onlyObservableSwitch: MaterialSwitch
    private lateinit var adapter: SatellitePassAdapter

    /**
     * Every pass found, kept unfiltered so the switch can re-filter it without searching again.
     */
    private var passes: List<SatellitePass> = listOf()

    var marker: Marker? = null

    private lateinit var toolbar: MaterialToolbar

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        longitude = intent.getDoubleExtra("lon", 0.0)
        latitude = intent.getDoubleExtra("lat", 0.0)
        altitude = intent.getDoubleExtra("alt", 0.0)

        setContentView(R.layout.activity_satellite_passes)

        val scrollContainer = findViewById<NestedScrollView>(R.id.scroll_container)
        val mapContainer = findViewById<MapContainer>(R.id.map_container)

        toolbar = findViewById(R.id.toolbar)

        // The switch listener and both coroutines reach the activity through this reference, and
        // each one does nothing when get() returns null.
        val weakHolder = WeakReference(this)

        mapView = findViewById(R.id.satellite_map)
        // MapView must receive the saved state in its own onCreate; the callbacks below keep it in
        // step with the activity.
        mapView.onCreate(savedInstanceState)

        passList = findViewById(R.id.satellite_pass_list)
        passList.layoutManager = LinearLayoutManager(this)
        adapter = SatellitePassAdapter(WeakReference(this))
        passList.adapter = adapter
        onlyObservableSwitch = findViewById(R.id.only_observable_switch)

        // A missing TLE finishes the activity and returns before the title, listeners and
        // coroutines are set up. The views found above already exist by then.
        tle = IntentCompat.getParcelableExtra(intent, "tle", SatelliteTLE::class.java) ?: run {
            finish()
            return
        }

        toolbar.title = tle.line0

        mapContainer.setScrollView(scrollContainer)

        onlyObservableSwitch.setOnCheckedChangeListener { _, isChecked ->
            weakHolder.get()?.refreshPasses(isChecked)
        }

        findViewById<TextView>(R.id.coordinate_text_view).text = CoordinateFormatter.formatCoordinate(longitude, latitude, resources)

        // Only the pass search dismisses this dialog; the track coroutine never touches it.
        val dialog = LoadingDialogs.showLoadingDialog(this)
        lifecycleScope.launch {
            val allPasses = withContext(Dispatchers.Default) {
                // Each pass is searched for from a minute after the last one set, for a week.
                val end = Date().time + 7 * 24 * 3600000L
                // Each later search starts 60 000 ms after the previous pass set, so a set at
                // 12:10:00 leads to a search from 12:11:00. The sequence stops at a null result,
                // at a pass with no set, or at the first pass rising at or after now plus 604 800
                // 000 ms.
                generateSequence(AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, Date(), longitude, latitude, altitude)) {
                    it.set?.let { set -> AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, Date(set.time.time + 60000L), longitude, latitude, altitude) }
                }.takeWhile { it.rise.time.time < end }.toList()
            }
            dialog.dismiss()
            // The dialog is already dismissed here, so a collected activity simply drops the
            // results.
            val activity = weakHolder.get() ?: return@launch
            activity.passes = allPasses
            // The switch is read now, so a toggle made during the search is still applied.
            activity.refreshPasses(activity.onlyObservableSwitch.isChecked)
        }

        // The ground track: where the satellite is now and where it goes over the next 100 minutes,
        // about one low orbit.
        lifecycleScope.launch {
            // now is fixed once, so the samples fall exactly 60 000 ms apart, at minutes 0 through
            // 100.
            val now = Date().time
            val statuses = withContext(Dispatchers.Default) {
                (0..100).mapNotNull { AstroJNI.getSatelliteStatus(tle.line0, tle.line1, tle.line2, Date(now + it * 60000L)) }
            }
            val activity = weakHolder.get() ?: return@launch
            // mapNotNull drops the samples the native call cannot compute. The first remaining
            // sample is passed as the start of the path, and SatellitePassesErrorCoroutine runs
            // only when no samples remain.
            if (statuses.isEmpty()) SatellitePassesErrorCoroutine(activity) else activity.drawSatellitePath(statuses[0], ArrayList(statuses))
        }

        EdgeInsetsHelper.applyInsetsListener(scrollContainer)
    }

    private fun refreshPasses(onlyObservable: Boolean) {
        // A non-null visibleRise is what counts as observable. The local shadows the field so that
        // the stored list stays unfiltered.
        val passes = if (onlyObservable) passes.filter { it.visibleRise != null } else passes
        adapter.updateWithPasses(passes, onlyObservable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Fails fast if the map view was never created.
        mapView
    }

    override fun onStop() {
        super.onStop()
        // Fails fast if the map view was never created.
        mapView
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        marker?.destroy()
        marker = null
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSatellitePassSelected(pass: SatellitePass) {
        // which is the index of the tapped item: 0 opens the sky chart and 1 adds the pass to the
        // calendar.
        LoadingDialogs.showItemsDialog(this, arrayOf(
            getString(R.string.common_show_sky_chart),
            getString(R.string.common_add_to_calendar)
        ), onClick@ { which ->
            val (riset, set) = pass.visibleRise?.let { it to pass.visibleSet } ?: run {
                // When there is no visibleRise, the pair falls back to rise and set, and then to
                // peak for both; the second half can still be null. For example, no visibleRise
                // with rise 20:01 and set 20:09 gives 20:01 to 20:09.
                pass.rise?.let { it to pass.set } ?: run {
                    pass.peak to pass.peak
                }
            }
            when (which) {
                0 -> {
                    SatelliteChartActivity.start(this, tle, pass, longitude, latitude, altitude, riset, set, pass.peak)
                }
                1 -> {
                    tle.addPassToCalendar(this, pass)
                }
            }
            // Any index other than 0 or 1 reaches here without doing anything.
            Unit
        })
    }

    private fun computeTrackPositions(start: Date, end: Date): List<AstroPosition?> {
        if (start == end) {
            return listOf()
        }

        return buildList {
            var i = start
            while (i < end) {
                val position = AstroJNI.getSatellitePosition(tle.line0, tle.line1, tle.line2, i, longitude, latitude, altitude) ?: break
                add(position)
                i = Date(i.time + 10000L)
            }

            AstroJNI.getSatellitePosition(tle.line0, tle.line1, tle.line2, end, longitude, latitude, altitude)?.let { add(it) }
        }
    }
}
