/*
 * Inflates one fixed layout as this fragment's view without attaching it to the container, and
 * adds no other behavior.
 */
package cc.valnerio.astroweather.SunMoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class TimeSliderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(2131427448, container, false)
    }

    companion object
}
