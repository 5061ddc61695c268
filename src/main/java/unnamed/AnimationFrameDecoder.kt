package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.scale
import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment
import kotlin.math.max

/**
 * Decodes the image files, shrinking any frame larger than 2048 px on a side.
 * Files that fail to decode are skipped.
 */
suspend fun animationFrameDecoder(
	fragment: SatelliteAnimationImageFragment
): List<Bitmap> {
	// A throw while decoding drops only that file.
	return fragment.imageUrls.mapNotNull { url ->
		runCatching {
			BitmapFactory.decodeFile(url)?.let { bitmap ->
				if (bitmap.width <= 2048 && bitmap.height <= 2048) {
					bitmap
				} else {
					// The longer side becomes 2048, keeping aspect ratio, e.g. 4096×3000 becomes
					// 2048×1500.
					val ratio = 2048.0 / max(bitmap.width, bitmap.height)
					val scaled = bitmap.scale(
						(bitmap.width * ratio).toInt(),
						(bitmap.height * ratio).toInt(),
						false
					)
					// The full-size original is freed once the scaled copy exists.
					bitmap.recycle()
					scaled
				}
			}
		}.getOrNull()
	}
}
