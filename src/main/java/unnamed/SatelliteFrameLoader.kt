package unnamed

import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the frames in the background and starts the animation when there are any.
 */
suspend fun satelliteFrameLoader(
	fragment: SatelliteAnimationImageFragment
) {
	// Decoding runs on IO; bitmaps is assigned back in the caller's context.
	fragment.bitmaps = withContext(Dispatchers.IO) {
		animationFrameDecoder(fragment)
	}
	
	if (fragment.bitmaps.isNotEmpty()) {
		fragment.startAnimation()
	}
}
