/*
 * Sets up the main astroweather widget in one step: the user picks a favorite location and the
 * pick is saved for the widget's id. onCreate checks the id from the host and lists the favorites
 * with this activity as listener. onFavoriteModelSelected then writes shared preferences, shows a
 * loading view, starts WidgetUpdateService with type "astroweather" and returns RESULT_OK with the
 * widget id.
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

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import unnamed.EdgeInsetsHelper
import unnamed.FavoriteModelManager
import unnamed.FavoriteModelSelectListener
import unnamed.JsonCodecProvider
import unnamed.LoadingDialogs

@AndroidEntryPoint
class WidgetLocationChooserActivity : Hilt_WidgetLocationChooserActivity(), FavoriteModelSelectListener {
    companion object {
        const val DEFAULT_APP_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }

    @Inject
    internal lateinit var favoriteModelManager: FavoriteModelManager
    
    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads it. A missing extra keeps that value and
     * cancels setup.
     */
    @JvmField
    var appWidgetId: Int = DEFAULT_APP_WIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_widget_location_chooser)

        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Cancel the widget creation.
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_CANCELED, resultValue)
            finish()
            return
        }

        val listView = findViewById<RecyclerView>(R.id.widget_location_chooser_list)
        val adapter = WidgetLocationListAdapter(favoriteModelManager.favorites, this@WidgetLocationChooserActivity)
        listView.layoutManager = LinearLayoutManager(this@WidgetLocationChooserActivity)
        listView.adapter = adapter
        EdgeInsetsHelper.applyInsetsListener(listView)
    }

    /**
     * Runs on a tap in the favorites list. There is no second step, so a tap saves right away.
     */
    override fun onFavoriteModelSelected(model: FavoriteModel) {
        val sharedPreferences = getSharedPreferences("cc.valnerio.astroweather.widget", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // With an id, the raw id string is stored as is, not as JSON. For example, id "abc" for
        // widget 5 gives key "new_location_widget_id_5" and value "abc".
        model.id?.let {
            editor.putString(
                "new_location_widget_id_${appWidgetId}",
                it,
            )
        } ?: run {
            // Models without an id are stored in full as JSON. The serializer is named: the
            // compiler plugin finds none for the Java FavoriteModel.
            editor.putString(
                "location_widget_id_${appWidgetId}",
                JsonCodecProvider.json().encodeToString(FavoriteModel.Companion.serializer(), model)
            )
        }
        // apply makes the entry visible in memory at once, before the service started below reads
        // it in this process.
        editor.apply()
        val updateWaitingRemoteViews = RemoteViews(packageName, R.layout.astroweather_widget_text).apply {
            setTextViewText(R.id.widget_text, getText(R.string.widget_loading))
        }
        AppWidgetManager.getInstance(this)
            .updateAppWidget(appWidgetId, updateWaitingRemoteViews)
        val intent = Intent(this, WidgetUpdateService::class.java).apply {
            putExtra("id", appWidgetId)
            putExtra("type", "astroweather")
        }
        // If startService throws, no result is set, so after the dialog's finish the host gets the
        // default RESULT_CANCELED. The preference entry stays written.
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
}
