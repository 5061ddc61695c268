/*
 * Runs a two-step setup for a spacecraft-pass home screen widget: the user picks a saved favorite
 * location, then a spacecraft, and the pair is saved for the widget's id. onCreate reads the
 * widget id and shows the favorites. Each tap comes back through onFavoriteModelSelected, which
 * either saves at once or replaces the list with a spinner while the spacecraft list loads.
 * saveSpacecraftWidget writes the choice to shared preferences, puts a loading view on the widget,
 * starts WidgetUpdateService and returns the widget id to the host.
 */
package cc.valnerio.astroweather.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.valnerio.astroweather.Location.FavoriteModel
import cc.valnerio.astroweather.R

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

import unnamed.EdgeInsetsHelper
import unnamed.FavoriteModelManager
import unnamed.FavoriteModelSelectListener
import unnamed.ForecastApi
import unnamed.JsonCodecProvider
import unnamed.LoadingDialogs
import unnamed.ModelLine
import unnamed.NextSpacecraftPassWidgetConfiguration
import unnamed.SpacecraftConfigCallback
import unnamed.SpacecraftListLoader

@AndroidEntryPoint
class NextSpacecraftPassWidgetConfigurationActivity : Hilt_NextSpacecraftPassWidgetConfigurationActivity(),
    FavoriteModelSelectListener, SpacecraftConfigCallback {
    companion object {
        /**
         * Zero, the same value as AppWidgetManager.INVALID_APPWIDGET_ID, so an id that was never
         * set reads as invalid.
         */
        const val DEFAULT_APP_WIDGET_ID = 0
    }

    @Inject
    internal lateinit var favoriteModelManager: FavoriteModelManager

    // SpacecraftListLoader lists the spacecraft from the API in the request language.
    @Inject
    lateinit var serviceAPI: ForecastApi

    @Inject
    lateinit var language: String
    
    /**
     * Set from the launching intent in onCreate. Every preference key, the loading view and the
     * service extra use this value.
     */
    private var appWidgetId: Int = DEFAULT_APP_WIDGET_ID
    var selectedModel: FavoriteModel? = null
    /**
     * Nothing in this class assigns this. While it is null, a location tap leads to the spacecraft
     * step instead of saving.
     */
    var spacecraftId: String? = null
    var spacecraftOption: Boolean = true

    private lateinit var toolbar: MaterialToolbar
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var listView: RecyclerView

    /**
     * Needs toolbar, progressIndicator and listView bound first, because all three are lateinit
     * and reading one before it is assigned throws.
     */
    fun showLocationList() {
        toolbar.setTitle(R.string.widget_choose_location_title)
        progressIndicator.visibility = View.GONE
        listView.visibility = View.VISIBLE
        val adapter = WidgetLocationListAdapter(favoriteModelManager.favorites, this@NextSpacecraftPassWidgetConfigurationActivity)
        listView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so the window draws behind the system
        // bars from the first layout.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_widget_next_spacecraft_pass_configuration)

        toolbar = findViewById(R.id.toolbar)
        progressIndicator = findViewById(R.id.widget_progress_indicator)
        listView = findViewById(R.id.widget_location_chooser_list)
        listView.layoutManager = LinearLayoutManager(this@NextSpacecraftPassWidgetConfigurationActivity)

        // The widget host passes the new widget's id as an extra. A launch without it yields
        // INVALID_APPWIDGET_ID, and setup is cancelled before any list is shown.
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finishWithCancel()
            return
        }

        EdgeInsetsHelper.applyInsetsListener(listView)
        showLocationList()
    }

    /**
     * On a first tap with spacecraftId null, the title changes, the spinner replaces the list and
     * the loader starts. If spacecraftId is already set, for example "abc", the widget is saved
     * right away with this model.
     */
    override fun onFavoriteModelSelected(model: FavoriteModel) {
        selectedModel = model
        spacecraftId?.let { id ->
            saveSpacecraftWidget(model, id, spacecraftOption)
        } ?: run {
            toolbar.setTitle(R.string.widget_choose_spacecraft_title)
            progressIndicator.visibility = View.VISIBLE
            listView.visibility = View.GONE
            // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch { SpacecraftListLoader(this@NextSpacecraftPassWidgetConfigurationActivity) }
        }
    }

    fun saveSpacecraftWidget(model: FavoriteModel, spacecraftId: String, option: Boolean) {
        val sharedPreferences = getSharedPreferences("cc.valnerio.astroweather.widget", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // A model with an id is stored by reference as a ModelLine under
        // "new_location_widget_id_<widget>". One without an id is stored whole under
        // "location_widget_id_<widget>". Widget 42 gives "new_location_widget_id_42".
        // The serializers are named: the compiler plugin finds none for these Java classes.
        model.id?.let {
            editor.putString(
                "new_location_widget_id_${appWidgetId}",
                JsonCodecProvider.json().encodeToString(ModelLine.Companion.serializer(), ModelLine(it, spacecraftId, option))
            )
        } ?: run {
            editor.putString(
                "location_widget_id_${appWidgetId}",
                JsonCodecProvider.json().encodeToString(NextSpacecraftPassWidgetConfiguration.Companion.serializer(), NextSpacecraftPassWidgetConfiguration(model, spacecraftId, option))
            )
        }
        // apply commits to the in-memory preferences at once and writes to disk later, so the
        // service started below reads the new key within this process.
        editor.apply()
        // Placeholder text shown on the widget until the update service draws the real content.
        val updateWaitingRemoteViews = RemoteViews(packageName, R.layout.astroweather_widget_text).apply {
            setTextViewText(R.id.widget_text, getText(R.string.widget_loading))
        }
        AppWidgetManager.getInstance(this)
            .updateAppWidget(appWidgetId, updateWaitingRemoteViews)
        val intent = Intent(this, WidgetUpdateService::class.java).apply {
            putExtra("id", appWidgetId)
            putExtra("type", "spacecraft_pass")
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
     * RESULT_CANCELED tells the widget host not to add the widget.
     */
    private fun finishWithCancel() {
        // Cancel the widget creation.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_CANCELED, resultValue)
        finish()
    }
}
