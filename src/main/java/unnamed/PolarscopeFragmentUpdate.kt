package unnamed

import cc.valnerio.astroweather.Astroweather.PolarscopeFragment

/**
 * Coroutine body that refreshes the polarscope view of the fragment.
 */
suspend fun polarscopeFragmentUpdate(
	fragment: PolarscopeFragment
) {
	// Runs in the caller's context; no dispatcher switch is made here.
	fragment.updatePolarscopeView()
}
