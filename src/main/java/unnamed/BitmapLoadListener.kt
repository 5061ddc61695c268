package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import cc.valnerio.astroweather.Satellite.SatelliteImageFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

/**
 * Shows the bitmap SatelliteImageFragment.loadImage asked for, or the refresh button when it fails
 * to load. The page is held weakly, so a load that ends after the page is gone changes nothing.
 */
class BitmapLoadListener(private val fragmentRef: WeakReference<SatelliteImageFragment>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val fragment = fragmentRef.get() ?: return
        // The spinner goes off and the image comes on; the refresh button is left as it was.
        fragment.loadingIndicator.visibility = View.GONE
        fragment.imageView.visibility = View.VISIBLE
        fragment.imageView.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A failure leaves the image view as it was and offers the refresh button for a retry.
        val fragment = fragmentRef.get() ?: return
        fragment.loadingIndicator.visibility = View.GONE
        fragment.refreshButton.visibility = View.VISIBLE
    }

    // Glide recycles the bitmap after this, so the view must let go of it.
    override fun onLoadCleared(placeholder: Drawable?) {
        // A null placeholder leaves the view empty until the next load.
        fragmentRef.get()?.imageView?.setImageDrawable(placeholder)
    }
}
