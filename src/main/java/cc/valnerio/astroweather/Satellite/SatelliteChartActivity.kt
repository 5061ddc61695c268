/*
 * Shows one satellite pass as a polar sky chart. start() packs the element set, the place and the
 * pass into intent extras: times as epoch milliseconds, the peak as its elevation, and visibility
 * as a boolean. onCreate reads them back under the same keys. It fills the header text at once,
 * while a lifecycle coroutine computes the track off the main thread. The coroutine then hands the
 * track to SkyTrackView and asks for a redraw. SkyTrackView keeps only that list and turns each
 * position's azimuth and elevation into canvas coordinates in onDraw.
 */
package cc.valnerio.astroweather.Satellite

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE
import cc.valnerio.astroweather.Utils.AstroJNI
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AltitudeFormatter
import unnamed.DateFormatter
import java.util.Date
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The sky chart of one satellite pass: its track across the sky of the place between the given start
 * and end (the visible stretch when the pass has one), with the horizon as the outer circle.
 */
class SatelliteChartActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, tle: SatelliteTLE, pass: SatellitePass, longitude: Double, latitude: Double, altitude: Double,
                  start: AstroPosition, end: AstroPosition, peak: AstroPosition) {
            // Only whether visibleRise is set travels, not the pass itself. start and end become
            // the chart's sample range, and peak is reduced to its elevation for the info text.
            context.startActivity(Intent(context, SatelliteChartActivity::class.java)
                .putExtra("tle", tle).putExtra("lon", longitude).putExtra("lat", latitude).putExtra("alt", altitude)
                .putExtra("start", start.time.time).putExtra("end", end.time.time).putExtra("peak", peak.elevation)
                .putExtra("visible", pass.visibleRise != null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_satellite_chart)
        // Without the element set there is nothing to compute, so the screen closes and the return
        // leaves onCreate before any view is filled.
        val tle = IntentCompat.getParcelableExtra(intent, "tle", SatelliteTLE::class.java) ?: run {
            finish()
            return
        }
        // A missing coordinate or altitude extra reads as 0.
        val longitude = intent.getDoubleExtra("lon", 0.0)
        val latitude = intent.getDoubleExtra("lat", 0.0)
        val altitude = intent.getDoubleExtra("alt", 0.0)
        val start = intent.getLongExtra("start", 0L)
        val end = intent.getLongExtra("end", 0L)

        findViewById<MaterialToolbar>(R.id.toolbar).title = tle.line0
        // Both templates get the same three arguments: start time, end time and peak altitude.
        val info = if (intent.getBooleanExtra("visible", false)) R.string.spacecraft_passes_sky_chart_visible_info_text
            else R.string.spacecraft_passes_sky_chart_not_visible_info_text
        findViewById<TextView>(R.id.info_text_view).text = getString(info, DateFormatter.formatTime(Date(start)),
            DateFormatter.formatTime(Date(end)), AltitudeFormatter.formatAltitude(intent.getDoubleExtra("peak", 0.0), resources))

        val chart = findViewById<SkyTrackView>(R.id.sky_chart_view)
        lifecycleScope.launch {
            // Every 10 seconds from start to end, as the pass list samples a track.
            chart.track = withContext(Dispatchers.Default) {
                (start..end step 10000L).mapNotNull {
                    AstroJNI.getSatellitePosition(tle.line0, tle.line1, tle.line2, Date(it), longitude, latitude, altitude)
                }
            }
            // Setting track does not redraw the view, so the assignment, made back on the main
            // thread, is followed by invalidate.
            chart.invalidate()
        }
    }

    /**
     * Azimuth around the circle (north up, east right), altitude inwards from the horizon to the
     * zenith in the centre, with circles at 30° and 60°.
     */
    class SkyTrackView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        /**
         * Empty until the activity's coroutine assigns it, so the first draw shows only the grid.
         */
        var track: List<AstroPosition> = emptyList()

        /**
         * Converts dp to pixels: strokes of 1 dp and 3 dp, text of 14 dp.
         */
        private val density = resources.displayMetrics.density
        private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = density
            color = Color.GRAY
        }
        private val trackPaint = Paint(linePaint).apply {
            strokeWidth = 3 * density
            color = Color.rgb(255, 160, 0)
        }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 14 * density
            textAlign = Paint.Align.CENTER
            color = Color.GRAY
        }

        override fun onDraw(canvas: Canvas) {
            val cx = width / 2f
            val cy = height / 2f
            // Two text heights are left outside the horizon for the direction labels. For example,
            // a 400×600 px view at density 2 has textSize 28 and radius 200 − 56 = 144.
            val radius = min(cx, cy) - 2 * textPaint.textSize
            // With the zenith at the centre, the radii r/3, 2r/3 and r are the 60°, 30° and 0°
            // altitude circles.
            for (i in 1..3) {
                canvas.drawCircle(cx, cy, radius * i / 3, linePaint)
            }
            canvas.drawLine(cx - radius, cy, cx + radius, cy, linePaint)
            canvas.drawLine(cx, cy - radius, cx, cy + radius, linePaint)
            for (i in 0..3) {
                // Azimuths 0, π/2, π and 3π/2 in radians; each label sits one text size beyond the
                // horizon. The +textSize/3 lowers the baseline so the text centres roughly on that
                // point.
                val azimuth = i * PI / 2
                val label = context.getString(AltitudeFormatter.directionStringRes(azimuth))
                val offset = radius + textPaint.textSize
                canvas.drawText(label, cx + (offset * sin(azimuth)).toFloat(), cy - (offset * cos(azimuth)).toFloat() + textPaint.textSize / 3, textPaint)
            }

            val path = Path()
            track.forEachIndexed { i, position ->
                // Geometric altitudes a little below the horizon at the ends stay on the horizon.
                val r = radius * (1 - position.elevation.coerceAtLeast(0.0) / (PI / 2))
                val x = cx + (r * sin(position.azimuth)).toFloat()
                // The y axis is subtracted so that azimuth 0 points up and π/2 points right.
                val y = cy - (r * cos(position.azimuth)).toFloat()
                // The first point moves the pen so that the path does not begin at the canvas
                // origin.
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, trackPaint)
        }
    }
}
