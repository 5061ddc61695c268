/*
 * Lists satellite map choices for a widget being set up. After checking the widget id from the
 * host, it flattens every area's choices into one list and shows them, with this activity as the
 * adapter's selection callback.
 */
package cc.valnerio.astroweather.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.Model.SatelliteArea

import unnamed.EdgeInsetsHelper
import unnamed.SatelliteMapSelectionCallback

class SatelliteMapChooserActivity : AppCompatActivity(), SatelliteMapSelectionCallback {
    companion object {
        const val DEFAULT_APP_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }

    @JvmField
    var appWidgetId: Int = DEFAULT_APP_WIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_satellite_map_chooser)

        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // A missing widget id ends setup with RESULT_CANCELED before any areas are read.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Cancel the widget creation.
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_CANCELED, resultValue)
            finish()
            return
        }

        val areas = SatelliteArea.areas(this)
        // Each entry pairs an area name with one choice. An area named "A" with choices x and y
        // yields ("A", x) and ("A", y), keeping area order and then choice order.
        val entries = areas.flatMap { area ->
            area.choices.map { Pair(area.name, it) }
        }

        val listView = findViewById<RecyclerView>(R.id.satellite_map_chooser_list)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = SatelliteMapListAdapter(entries, this)
        EdgeInsetsHelper.applyInsetsListener(listView)
    }

}
