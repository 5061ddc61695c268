package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import cc.valnerio.astroweather.Common.ImageViewerActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import java.io.File
import java.lang.ref.WeakReference

/**
 * Receives ImageViewerActivity's Glide load: kind 0 a cached file, kind 1 a bitmap. A failed load
 * leaves only the reload button. The activity is held weakly, so a pending load does not keep it.
 */
class ImageLoadTarget<T : Any>(private val activity: WeakReference<ImageViewerActivity>, private val kind: Int) : CustomTarget<T>() {
    /**
     * The type T must fit kind: File for 0, Bitmap for 1, else the cast throws.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        val activity = activity.get() ?: return
        if (kind == 0) {
            // The file's URI is kept so sharing can copy the file.
            val uri = Uri.fromFile(resource as File)
            activity.fileUri = uri
            activity.scaleImageView.setImage(ImageSource.uri(uri))
        } else {
            // The bitmap is kept on the activity as well as shown.
            activity.bitmap = resource as Bitmap
            activity.scaleImageView.setImage(ImageSource.bitmap(resource))
        }
        activity.loadingIndicator.visibility = View.GONE
        activity.scaleImageView.visibility = View.VISIBLE
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val activity = activity.get() ?: return
        activity.loadingIndicator.visibility = View.GONE
        // The refresh button is the only way left to try again.
        activity.refreshButton.visibility = View.VISIBLE
    }

    /**
     * The activity keeps the file URI or bitmap; nothing is released here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
