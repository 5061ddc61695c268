/*
 * Has the fragment load images from the entry after index, passing the same list on; bounds are
 * left to loadImages.
 */
package unnamed

import cc.valnerio.astroweather.Satellite.SatelliteDetailFragment
import java.io.File
import java.util.ArrayList

class SatelliteImageAdvance(
    private val fragment: SatelliteDetailFragment,
    private val index: Int,
    private val imageList: ArrayList<File>,
) {
    suspend fun perform() {
        fragment.loadImages(index + 1, imageList)
    }
}
