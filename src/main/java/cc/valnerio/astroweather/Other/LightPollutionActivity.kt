/*
 * Shows a light pollution map with a teaching card that has a title view, a legend button and a
 * set of colored squares. onCreate sets up the toolbar and hands the saved state to the map view.
 * It attaches click listeners that each receive the title view. It then launches a coroutine that
 * turns off rotation gestures and runs the map setup through a weak reference. The squareTitles
 * table pairs each square's view ID with a title string and drives the loop that wires the
 * squares. A menu item opens an about dialog, and every lifecycle override forwards to the map
 * view assigned in onCreate.
 */
package cc.valnerio.astroweather.Other

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import cc.valnerio.astroweather.R
import com.amap.api.maps.MapView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ClickListener
import unnamed.ForecastApi
import unnamed.LightPollutionMapSetup
import unnamed.LoadingDialogs
import unnamed.Preconditions
import unnamed.WindSpeedClickListener

/**
 * 显示光污染地图的活动页面
 */
@AndroidEntryPoint
class LightPollutionActivity : Hilt_LightPollutionActivity() {
    /**
     * Assigned in onCreate before any lifecycle override below reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapView: MapView

    @Inject
    lateinit var serviceApi: ForecastApi

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_light_pollution)

        // 设置工具栏
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val container = findViewById<FrameLayout>(R.id.teaching_card_container)
        val titleTextView = findViewById<TextView>(R.id.teaching_card_title)
        mapView = findViewById(R.id.light_pollution_map)
        // The map view gets the bundle that onSaveInstanceState filled, so it can restore its
        // state.
        mapView.onCreate(savedInstanceState)

        // The coroutine and the map setup reach the activity through this reference instead of
        // holding it directly.
        val activity = WeakReference<LightPollutionActivity>(this)


        // 设置图例按钮点击事件
        val legendButton = findViewById<View>(R.id.teaching_card_legend)
        legendButton.setOnClickListener(ClickListener(titleTextView, 5))

        lifecycleScope.launch {
            // If the reference has already been cleared when the coroutine runs, the block returns
            // without touching the map.
            val page = activity.get() ?: return@launch
            // Rotation gestures are turned off before setup runs, so the user cannot rotate the
            // map by hand.
            page.mapView.map.uiSettings.isRotateGesturesEnabled = false
            LightPollutionMapSetup(page, activity).perform()
        }

        // 设置窗口插入监听器
        ViewCompat.setOnApplyWindowInsetsListener(container, Preconditions())

        // The loop follows the linked map's insertion order. Each listener receives the title view
        // and the whole entry, which gives it both the square's view ID and its title string
        // resource.
        for (square in squareTitles.entries) {
            findViewById<View>(square.key)
                .setOnClickListener(
                    WindSpeedClickListener(
                        titleTextView,
                        square,
                        1
                    )
                )
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.light_pollution, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.light_pollution_info -> {
                // 显示"关于"对话框
                val title = getString(R.string.light_pollution_about_title)
                // Both the title and the message come from string resources, so they follow the
                // app's current locale.
                LoadingDialogs.showConfirmDialog(this, title, getString(R.string.light_pollution_about_content), null, null, null, 60)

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
        // 确保 mapView 已初始化
        mapView
    }

    override fun onStop() {
        super.onStop()
        // 确保 mapView 已初始化
        mapView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map state is written before super, which is the state onCreate restores.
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
        // Releases the map view's resources once the activity is gone.
        mapView.onDestroy()
    }

    companion object {
        /**
         * Pairs each legend square's view ID with the string resource for that square's teaching
         * card title. linkedMapOf keeps the order listed here, black through red, then light gray,
         * then white. A square added to the layout gets no click listener unless it is also listed
         * here.
         */
        @JvmField
        val squareTitles = linkedMapOf(
            R.id.light_pollution_sqare_black to R.string.light_pollution_teaching_card_title_black,
            R.id.light_pollution_sqare_dark_gray to R.string.light_pollution_teaching_card_title_dark_gray,
            R.id.light_pollution_sqare_gray to R.string.light_pollution_teaching_card_title_gray,
            R.id.light_pollution_sqare_dark_blue to R.string.light_pollution_teaching_card_title_dark_blue,
            R.id.light_pollution_sqare_blue to R.string.light_pollution_teaching_card_title_blue,
            R.id.light_pollution_sqare_dark_green to R.string.light_pollution_teaching_card_title_dark_green,
            R.id.light_pollution_sqare_green to R.string.light_pollution_teaching_card_title_green,
            R.id.light_pollution_sqare_dark_yellow to R.string.light_pollution_teaching_card_title_dark_yellow,
            R.id.light_pollution_sqare_yellow to R.string.light_pollution_teaching_card_title_yellow,
            R.id.light_pollution_sqare_dark_orange to R.string.light_pollution_teaching_card_title_dark_orange,
            R.id.light_pollution_sqare_orange to R.string.light_pollution_teaching_card_title_orange,
            R.id.light_pollution_sqare_dark_red to R.string.light_pollution_teaching_card_title_dark_red,
            R.id.light_pollution_sqare_red to R.string.light_pollution_teaching_card_title_red,
            R.id.light_pollution_sqare_light_gray to R.string.light_pollution_teaching_card_title_light_gray,
            R.id.light_pollution_sqare_white to R.string.light_pollution_teaching_card_title_white

        )
    }
}
