package unnamed

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import cc.valnerio.astroweather.Satellite.SatelliteDetailFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * Receives one downloaded frame of SatelliteDetailFragment.loadImages and goes on with the next
 * URL; a frame that fails to load is left out. The next load starts outside Glide's callback.
 */
class ImageLoadListener(
    private val images: ArrayList<File>,
    private val selfRef: WeakReference<SatelliteDetailFragment>,
    @Suppress("UNUSED_PARAMETER") outer: SatelliteDetailFragment,
    private val index: Int,
) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Once the fragment is gone, the frame is dropped and no further loads start.
        val fragment = selfRef.get() ?: return
        images.add(resource)
        // lifecycleScope cancels the step if the fragment is destroyed first.
        fragment.lifecycleScope.launch { SatelliteImageAdvance(fragment, index, images).perform() }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val fragment = selfRef.get() ?: return
        // Nothing is added to images, but the chain still moves on, so one bad URL does not stop
        // the rest.
        fragment.lifecycleScope.launch { SatelliteImageAdvanceLoop(fragment, index, images).perform() }
    }

    /**
     * Nothing to release; files already added stay in images.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
