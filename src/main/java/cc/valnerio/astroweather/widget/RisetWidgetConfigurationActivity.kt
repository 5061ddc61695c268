/*
 * Sets up a rise/set widget in two steps: a favorite location, then one of ten sky bodies, saved
 * for the widget's id. onCreate checks the id and lists the favorites. onFavoriteModelSelected
 * saves at once if a body is already chosen, or switches the same RecyclerView over to the body
 * list. saveRisetWidget stores the choice in shared preferences, shows a loading view, starts
 * WidgetUpdateService with type "riset" and returns the widget id.
 */
package cc.valnerio.astroweather.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.valnerio.astroweather.Location.FavoriteModel
import cc.valnerio.astroweather.R

import com.google.android.material.appbar.MaterialToolbar

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import unnamed.EdgeInsetsHelper
import unnamed.FavoriteModelManager
import unnamed.FavoriteModelSelectListener
import unnamed.JsonCodecProvider
import unnamed.LoadingDialogs
import unnamed.NewLocationRisetWidgetConfig
import unnamed.PlanetSelectionCallback
import unnamed.RisetRequest

@AndroidEntryPoint
class RisetWidgetConfigurationActivity : Hilt_RisetWidgetConfigurationActivity(), FavoriteModelSelectListener, PlanetSelectionCallback {
    companion object {
        /**
         * Label string resources in list order, handed to WidgetPlanetListAdapter to build the
         * body list.
         */
        @JvmField
        val planetLabelIds = listOf(
            R.string.riset_mercury,
            R.string.riset_venus,
            R.string.riset_mars,
            R.string.riset_jupiter,
            R.string.riset_saturn,
            R.string.riset_uranus,
            R.string.riset_neptune,
            R.string.riset_pluto,
            R.string.riset_sun,
            R.string.riset_moon
        )
    }

    @Inject
    internal lateinit var favoriteModelManager: FavoriteModelManager

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the intent extra.
     */
    @JvmField
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    var selectedModel: FavoriteModel? = null
    /**
     * Nothing in this class assigns this. While it is null, a location tap shows the body list
     * instead of saving.
     */
    var selectedPlanetRes: Int? = null

    private lateinit var toolbar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_widget_riset_configuration)

        toolbar = findViewById(R.id.toolbar)

        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // getIntExtra falls back to INVALID_APPWIDGET_ID when the extra is missing. The cancelled
        // result then tells the host not to add the widget.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Cancel the widget creation.
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_CANCELED, resultValue)
            finish()
            return
        }

        val listView = findViewById<RecyclerView>(R.id.widget_location_chooser_list)
        EdgeInsetsHelper.applyInsetsListener(listView)

        // toolbar must be bound above first, since showLocationList sets its title and a lateinit
        // read before assignment throws.
        showLocationList()
    }

    override fun onFavoriteModelSelected(model: FavoriteModel) {
        selectedModel = model

        // Copied to a local so the null check smart-casts, because the mutable property itself
        // cannot be smart-cast.
        val planetRes = selectedPlanetRes
        if (planetRes != null) {
            saveRisetWidget(model, planetRes)
            return
        }

        toolbar.setTitle(R.string.widget_choose_planet_title)
        // The list is not kept in a field, so it is looked up again. The same view that showed the
        // favorites now gets the body adapter, with this activity as its PlanetSelectionCallback.
        val listView = findViewById<RecyclerView>(R.id.widget_location_chooser_list)
        listView.layoutManager = LinearLayoutManager(this@RisetWidgetConfigurationActivity)
        listView.adapter = WidgetPlanetListAdapter(planetLabelIds, this@RisetWidgetConfigurationActivity)
    }

    /**
     * The planetRes number is saved as given, inside whichever of the two config types is chosen.
     */
    fun saveRisetWidget(model: FavoriteModel, planetRes: Int) {
        val sharedPreferences = getSharedPreferences("cc.valnerio.astroweather.widget", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Same key scheme as the other widget activities. Models with an id are stored by id under
        // "new_location_widget_id_<widget>", others in full under "location_widget_id_<widget>".
        // The serializers are named: the compiler plugin finds none for these Java classes.
        model.id?.let {
            editor.putString(
                "new_location_widget_id_${appWidgetId}",
                JsonCodecProvider.json().encodeToString(NewLocationRisetWidgetConfig.Companion.serializer(), NewLocationRisetWidgetConfig(it, planetRes))
            )
        } ?: run {
            editor.putString(
                "location_widget_id_${appWidgetId}",
                JsonCodecProvider.json().encodeToString(RisetRequest.Companion.serializer(), RisetRequest(model, planetRes))
            )
        }
        // apply updates the in-memory preferences before returning, so WidgetUpdateService,
        // started below, already sees the entry when it runs in this process.
        editor.apply()
        // Loading text shown on the widget until the service replaces it.
        val updateWaitingRemoteViews = RemoteViews(packageName, R.layout.astroweather_widget_text).apply {
            setTextViewText(R.id.widget_text, getText(R.string.widget_loading))
        }
        AppWidgetManager.getInstance(this)
            .updateAppWidget(appWidgetId, updateWaitingRemoteViews)
        val intent = Intent(this, WidgetUpdateService::class.java).apply {
            putExtra("id", appWidgetId)
            putExtra("type", "riset")
        }
        try {
            startService(intent)
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        } catch (e: Throwable) {
            val message = getString(R.string.widget_unable_to_update)
            LoadingDialogs.showConfirmDialog(this, message, null, null, null, { finish() }, 22)
            return
        }
    }

    /**
     * Also sets the layout manager, which onCreate leaves unset. The adapter reports taps back to
     * onFavoriteModelSelected.
     */
    fun showLocationList() {
        toolbar.setTitle(R.string.widget_choose_location_title)
        val listView = findViewById<RecyclerView>(R.id.widget_location_chooser_list)
        listView.layoutManager = LinearLayoutManager(this@RisetWidgetConfigurationActivity)
        val adapter = WidgetLocationListAdapter(favoriteModelManager.favorites, this@RisetWidgetConfigurationActivity)
        listView.adapter = adapter
    }
}
