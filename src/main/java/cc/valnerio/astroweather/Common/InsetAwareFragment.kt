package cc.valnerio.astroweather.Common

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import ui.Insets

/**
 * A base Fragment that forwards the window insets applied to its root view to [onInsetsChanged].
 */
open class InsetAwareFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener fires each time insets are dispatched to the root view, so overrides may
        // run many times.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onInsetsChanged(view, Insets(insets))
            // The insets are returned rather than consumed, so child views still receive them.
            insets ?: WindowInsetsCompat(insets)
        }
    }

    /**
     * Override to handle insets applied to the fragment's view
     */
    open fun onInsetsChanged(view: View, newInsets: Insets) {}
}
