/*
 * Puts a finished chart bitmap into the activity's zoomable view, but only while the passed scope
 * is active. The previous screenshot is recycled and replaced by the new bitmap, and the loading
 * view is hidden in favour of the image.
 */
package unnamed

import android.graphics.Bitmap
import androidx.core.view.isVisible
import cc.valnerio.astroweather.SunMoon.SkyChartActivity
import com.davemorrissey.labs.subscaleview.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ShowChartBitmapLambda(
    private val activity: SkyChartActivity,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (scope.isActive) {
            activity.loadingView.isVisible = false
            activity.scaleImageView.setImage(ImageSource.bitmap(bitmap))

            activity.screenshot?.recycle()
            activity.screenshot = bitmap

            activity.scaleImageView.isVisible = true
        }
    }
}
