package unnamed

import android.view.View
import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment

/**
 * Shows the current animation frame and moves on to the next one.
 */
suspend fun animationFrameAdvancer(
	fragment: SatelliteAnimationImageFragment
) {
	// Guards against an empty list and an index past the end of a shorter list.
	if (fragment.bitmaps.isNotEmpty() && fragment.frameIndex < fragment.bitmaps.size) {
		fragment.loadingIndicator.visibility = View.GONE
		fragment.imageView.visibility = View.VISIBLE
		
		fragment.imageView.setImageBitmap(fragment.bitmaps[fragment.frameIndex])
		// Wraps after the last frame, e.g. index 4 of 5 becomes 0.
		fragment.frameIndex = (fragment.frameIndex + 1) % fragment.bitmaps.size
	}
}
