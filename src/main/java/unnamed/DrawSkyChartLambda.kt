/*
 * Renders a sky chart for the activity's date and location onto a square bitmap, then shows it on
 * the main thread. Each object position comes from AstroJNI and is turned into canvas coordinates
 * by ChartProjection.project. Constellations, Messier objects, bright stars and solar system
 * objects are drawn in that order, each only when its configuration flag is set, so later layers
 * paint over earlier ones. The path segments and a grey border outside the central circle are
 * always drawn last. The Paint objects are shared across the layers, so each section sets its own
 * colors before drawing.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withRotation
import cc.valnerio.astroweather.Riset.model.MessierObject
import cc.valnerio.astroweather.Riset.model.Star
import cc.valnerio.astroweather.SunMoon.Model.Constellation
import cc.valnerio.astroweather.SunMoon.SkyChartActivity
import cc.valnerio.astroweather.Utils.AstroJNI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

internal class DrawSkyChartLambda(private val activity: SkyChartActivity) {
    /**
     * Suspends only at the final withContext, so all drawing runs on whatever dispatcher invokes
     * this.
     */
    suspend operator fun invoke() {
        // Canvas edge in pixels; the hard-coded 1024 centre and radius and the 1028 limit below
        // assume this value, so they must change together.
        val totalSize = 2048

        // Date, position, configuration and segments are read once so every layer is computed for
        // the same instant and place.
        val date = activity.date
        val lon = activity.longitude
        val lat = activity.latitude
        val alt = activity.altitude
        val configuration = activity.configuration
        val segments = activity.segments

        val bitmap = createBitmap(totalSize, totalSize)
        val canvas = Canvas(bitmap)
        canvas.drawColor(AstroColors.NIGHT_BLUE)

        // linePaint and pointPaint start out identical; each section sets their colors and widths
        // because the same objects are reused by later layers.
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        val moonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = AstroColors.SHADOW
        }
        val textPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = 22f
        }

        // Constellations
        if (configuration.showConstellations) {
            linePaint.strokeWidth = 2f
            linePaint.color = AstroColors.RED
            pointPaint.color = AstroColors.WHITE
            textPaint.color = AstroColors.YELLOW

            for (cs in Constellation.constellations) {
                // HashSet drops vertices with equal coordinates, since PointF compares x and y, so
                // a star shared by several lines is drawn and counted once.
                val points = HashSet<PointF>()
                for (line in cs.lines) {
                    // Reset for each line so the last vertex of one line is never joined to the
                    // first vertex of the next.
                    var endPoint: PointF? = null
                    var isNearEdge: Boolean? = null

                    for (ePoint in line.points) {
                        val position = AstroJNI.getStarPosition(
                            ePoint.ra, ePoint.dec, ePoint.raPM,
                            ePoint.decPM, date, lon, lat, alt
                        )
                        val startPoint = ChartProjection.project(position)
                        // True when the vertex lies within 1028 px of the centre, which is the
                        // chart disk plus a 4 px margin; for example (1024, 2100) is 1076 px away
                        // and counts as outside.
                        val isNearEdgeN = hypot(abs(startPoint.x - 1024f), abs(startPoint.y - 1024f)) < 1028f

                        // A segment is drawn when either end is inside, so one running from 900 px
                        // out to 1100 px out is kept and the border later covers the part past the
                        // rim, while one with both ends outside is skipped.
                        if (endPoint != null && configuration.showConstellationLines && (isNearEdge == true || isNearEdgeN)) {
                            canvas.drawLine(endPoint.x, endPoint.y, startPoint.x, startPoint.y, linePaint)
                        }

                        isNearEdge = isNearEdgeN
                        endPoint = startPoint
                        points.add(startPoint)
                    }
                }

                if (points.isNotEmpty()) {
                    var start: PointF? = null
                    var end: PointF? = null
                    // Builds the bounding box of all vertices while drawing them: start keeps the
                    // smallest x and y, and end keeps the largest.
                    for (point in points) {
                        canvas.drawCircle(point.x, point.y, 4f, pointPaint)

                        if (start == null || end == null) {
                            start = point
                            end = point
                        } else {
                            start = PointF(min(start.x, point.x), min(start.y, point.y))
                            end = PointF(max(end.x, point.x), max(end.y, point.y))
                        }
                    }
                    if (configuration.showConstellationNames && start != null && end != null) {
                        val name = activity.getString(cs.nameResource)
                        val bound = Rect()
                        textPaint.getTextBounds(name, 0, name.length, bound)
                        // Centres the name on the box: with corners (100, 200) and (300, 400) and
                        // text bounds of 60 by 20, drawing starts at x 170 with the baseline at
                        // 310.
                        canvas.drawText(
                            name,
                            (start.x + end.x) / 2f - bound.width() / 2,
                            (start.y + end.y) / 2f + bound.height() / 2,
                            textPaint
                        )
                    }
                }
            }
        }

        // Messier Objects
        if (configuration.showMessierObjects) {
            pointPaint.color = AstroColors.WHITE
            textPaint.color = AstroColors.AQUA

            for (mObject in MessierObject.objects) {
                // Proper-motion arguments are zero here, whereas constellation vertices pass their
                // own raPM and decPM.
                val position = AstroJNI.getStarPosition(
                    mObject.ra, mObject.dec, 0.0,
                    0.0, date, lon, lat, alt
                )
                val startPoint = ChartProjection.project(position)

                canvas.drawCircle(startPoint.x, startPoint.y, 7f, pointPaint)

                if (configuration.showMessierObjectNames) {
                    val name = mObject.name
                    val bound = Rect()
                    textPaint.getTextBounds(name, 0, name.length, bound)
                    // The label starts 6 px beyond the 7 px dot radius and is lowered by half the
                    // text height so it sits beside the dot.
                    canvas.drawText(
                        name,
                        startPoint.x + 7f + 6f,
                        startPoint.y + bound.height() / 2,
                        textPaint
                    )
                }
            }
        }

        // Bright star
        if (configuration.showBrightStars) {
            pointPaint.color = AstroColors.WHITE
            textPaint.color = AstroColors.TEAL

            for (star in Star.stars) {
                val position = AstroJNI.getStarPosition(
                    star.ra, star.dec,
                    0.0, 0.0,
                    date, lon, lat, alt
                )
                val startPoint = ChartProjection.project(position)

                canvas.drawCircle(startPoint.x, startPoint.y, 7f, pointPaint)

                if (configuration.showBrightStarNames) {
                    val name = activity.getString(star.name)
                    val bound = Rect()
                    textPaint.getTextBounds(name, 0, name.length, bound)
                    canvas.drawText(
                        name,
                        startPoint.x + 7f + 6f,
                        startPoint.y + bound.height() / 2,
                        textPaint
                    )
                }
            }
        }

        // Solar System Objects
        if (configuration.showSolarSystemObjects) {
            pointPaint.color = AstroColors.WHITE
            textPaint.color = AstroColors.CYAN

            val objectSize = 10
            // Indices 0 to 9 go straight to AstroJNI and also index PLANET_LABEL_IDS, which must
            // hold at least ten entries.
            for (objIndex in 0 until objectSize) {
                val position = AstroJNI.getSolarSystemObjectPosition(objIndex, date, lon, lat, alt)
                val sizep = ChartProjection.project(position)

                // Radius by index: 0 to 4 get 11, 5 to 7 get 8, and 8 and 9 get 20.
                var size = 8f
                if (objIndex <= 4) {
                    size = 11f
                } else if (objIndex >= 8) {
                    size = 20f
                }

                canvas.drawCircle(sizep.x, sizep.y, size, pointPaint)

                // Only index 9 gets a shaded overlay, which is oriented relative to the object at
                // index 8.
                if (objIndex == 9) {
                    val sunPosition = AstroJNI.getSolarSystemObjectPosition(8, date, lon, lat, alt)
                    val sunPoint = ChartProjection.project(sunPosition)
                    val dx = sizep.x - sunPoint.x
                    // The y difference is taken the other way round because canvas y grows
                    // downward, which gives a counter-clockwise atan2 angle in radians.
                    val dy = sunPoint.y - sizep.y

                    val degrees = if (dx == 0f && dy == 0f) {
                        0f
                    } else {
                        atan2(dy, dx)
                    }
                    val phase = AstroJNI.getLunarPhase(date).phase
                    // Converts the atan2 result from radians to degrees for withRotation.
                    val angle = (((degrees / Math.PI * 180f)).toFloat())


                    val path = Path()
                    val oval = RectF(sizep.x - size, sizep.y - size, sizep.x + size, sizep.y + size)
                    // The overlay joins half of a narrower ellipse to half of the full disk. The
                    // ellipse's half-width is the phase's distance from 0.5 times the diameter:
                    // phase 0.25 with size 20 gives 10 px, phase 0.5 gives 0, and phase 0 or 1
                    // gives the full 20.
                    if (phase < 0.5) {
                        val phaseWidth = ((0.5 - phase) * size * 2.0).toFloat()

                        val phaseOval = RectF(
                            sizep.x - phaseWidth, sizep.y - size,
                            sizep.x + phaseWidth, sizep.y + size
                        )

                        // The left half of the ellipse runs from the bottom through the left to
                        // the top, and it is followed by the right half of the disk.
                        path.addArc(phaseOval, 90f, 180f)
                        path.addArc(oval, -90f, 180f)
                    } else {
                        val phaseWidth = ((phase - 0.5) * size * 2.0).toFloat()

                        val phaseOval = RectF(
                            sizep.x - phaseWidth, sizep.y - size,
                            sizep.x + phaseWidth, sizep.y + size
                        )

                        // The right half of the ellipse is followed by the right half of the disk,
                        // traced back from the bottom to the top.
                        path.addArc(phaseOval, -90f, 180f)
                        path.addArc(oval, 90f, -180f)
                    }

                    // At angle 0 the object at index 8 lies directly to the left and the disk half
                    // of the path sits on the right, away from it. Other angles rotate the path
                    // about the body's centre, with the sign negated to suit canvas rotation.
                    canvas.withRotation(-angle, sizep.x, sizep.y) {
                        drawPath(path, moonPaint)
                    }
                }

                if (configuration.showSolarSystemObjectNames) {
                    val name = activity.getString(AstroColors.PLANET_LABEL_IDS[objIndex])
                    val bound = Rect()
                    textPaint.getTextBounds(name, 0, name.length, bound)
                    canvas.drawText(
                        name,
                        sizep.x + size + 6f,
                        sizep.y + bound.height() / 2,
                        textPaint
                    )
                }
            }
        }

        // Path
        for (segment in segments) {
            // Segments are drawn after all objects, each with its own color and width, replacing
            // linePaint's constellation settings.
            val startPoint = ChartProjection.project(segment.start)
            val endPoint = ChartProjection.project(segment.end)

            linePaint.color = segment.color
            linePaint.strokeWidth = segment.width

            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint)
        }

        // Border
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = AstroColors.GREY
        }
        // INVERSE_EVEN_ODD fills everything outside the 1024 px circle, greying the corners and
        // covering any lines or labels that spill past the rim, which is why it is drawn last.
        val borderPath = Path().apply {
            addCircle(1024f, 1024f, 1024f, Path.Direction.CW)
            fillType = Path.FillType.INVERSE_EVEN_ODD
        }
        canvas.drawPath(borderPath, borderPaint)

        // UI updates run on Dispatchers.Main, and the withContext scope is passed so the receiver
        // can skip them once that scope is no longer active.
        withContext(Dispatchers.Main) {
            ShowChartBitmapLambda(activity, bitmap).invoke(this)
        }
    }
}
