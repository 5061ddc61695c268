/*
 * Writes each frame of the fragment into a new, randomly named GIF in the cache's screenshots
 * folder by setting a GifEncoder's fields by hand: header first, then every frame, then the
 * trailer. The file is returned only if the trailer was written and flushed. Otherwise it is
 * deleted and null is returned, and any exception along the way also gives null.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Encodes the fragment's frames into a GIF file in the cache "screenshots" folder.
 * Returns the file, or null when the file could not be written.
 */
suspend fun animationGifSaver(
	activity: AppCompatActivity,
	fragment: SatelliteAnimationImageFragment
): File? {
	return try {
		val dir = File(activity.cacheDir, "screenshots")
		
		if (!dir.exists()) {
			dir.mkdir()
		}
		
		val file = File(dir, "${UUID.randomUUID()}.gif")
		
		val os = file.outputStream()
		
		val end = os.use {
			
			val encoder = GifEncoder()
			encoder.repeat = -1
			encoder.delay = 0
			encoder.started = false
			encoder.usedEntry = BooleanArray(256)
			encoder.paletteSize = 7
			encoder.firstFrame = true
			encoder.out = os
			
			// GIF header
			var headerWritten = false
			try {
				for (ch in "GIF89a") {
					encoder.out.write(ch.code)
				}
				headerWritten = true
			} catch (_: IOException) {
			}
			// Because started is true only when the header went out, a failed header skips the
			// trailer block, so finished stays false and the file is deleted.
			encoder.started = headerWritten
			// Math.round(16.6f) gives a delay of 17.
			encoder.delay = Math.round(16.6f)
			encoder.repeat = 0
			
			fragment.bitmaps.forEach {
				encoder.addFrame(it)
			}
			
			var finished = false
			if (encoder.started) {
				encoder.started = false
				try {
					// GIF trailer
					encoder.out.write(59)
					encoder.out.flush()
					finished = true
				} catch (_: IOException) {
				}
				// Once the trailer is written, the encoder drops its stream and image buffers.
				encoder.transparentIndex = 0
				encoder.out = null
				encoder.image = null
				encoder.pixels = null
				encoder.indexedPixels = null
				encoder.colorTable = null
				encoder.firstFrame = true
			}
			
			finished
		}
		
		if (!end) {
			file.delete()
		}
		if (end) file else null
	} catch (_: Throwable) {
		null
	}
}
