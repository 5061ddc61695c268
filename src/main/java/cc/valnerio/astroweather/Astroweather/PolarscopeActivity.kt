/*
 * Hosts a single PolarscopeMainFragment in fragment_container and passes it the launching intent's
 * "lon" and "lat" doubles as fragment arguments under the same keys.
 */
package cc.valnerio.astroweather.Astroweather

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import cc.valnerio.astroweather.R

/**
 * This is a wrapper class for [PolarscopeMainFragment].
 */
class PolarscopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polarscope)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, PolarscopeMainFragment().apply {
                    // A missing extra becomes 0.0 for that coordinate.
                    arguments = bundleOf(
                        "lon" to intent.getDoubleExtra("lon", 0.0),
                        "lat" to intent.getDoubleExtra("lat", 0.0)
                    )
                })
                .commitAllowingStateLoss()
        }
    }
}
