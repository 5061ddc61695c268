/*
 * Builds the GIF on the IO dispatcher and dismisses the loading dialog. It then either shows a
 * toast on failure or shares the file in a chooser, using a FileProvider content URI.
 */
package unnamed

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.SatelliteAnimationImageFragment
import cc.valnerio.astroweather.View.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the animation as a GIF in the background and opens the share chooser for it.
 */
suspend fun animationImageShare(
	spinner: LoadingDialog,
	activity: AppCompatActivity,
	fragment: SatelliteAnimationImageFragment
) {
	val file = withContext(Dispatchers.IO) {
		animationGifSaver(activity, fragment)
	}
	
	// The dialog is dismissed before the null check, so it closes on both success and failure.
	spinner.dismissSafely()
	
	if (file == null) {
		Toast.makeText(
			activity,
			R.string.animation_image_create_error,
			Toast.LENGTH_SHORT
		).show()
		return
	}
	
	val uri = FileProvider.getUriForFile(
		activity,
		"cc.valnerio.astroweather.fileprovider",
		file
	)
	
	val intent = ShareCompat.IntentBuilder(activity)
		.setType("image/gif")
		.setStream(uri)
		.createChooserIntent()
	
	// If no activity can handle the chooser intent, a toast is shown instead of starting it.
	if (intent.resolveActivity(activity.packageManager) != null) {
		fragment.startActivity(intent)
	} else {
		Toast.makeText(
			activity,
			R.string.image_share_error,
			Toast.LENGTH_SHORT
		).show()
	}
}
