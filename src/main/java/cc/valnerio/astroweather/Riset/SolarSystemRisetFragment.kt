/*
 * Lists rise and set rows for the bodies AstroJNI.getAllRiset reports at a given position and
 * date. The base class calls calculateRiset, which runs loadRisetList as a coroutine on the
 * caller's continuation, so the rows come back either directly or through that continuation.
 * onViewCreated adds one sub-tab, with id 2, and selecting it pushes a StarRisetFragment onto the
 * parent navigation fragment.
 */
package cc.valnerio.astroweather.Riset

import android.os.Bundle
import android.view.View
import cc.valnerio.astroweather.Common.NavigationFragment
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Utils.AstroJNI
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FavoriteModelManager
import unnamed.RisetRow
import unnamed.SettingsBundle
import unnamed.ActionItem
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Hilt generates Hilt_SolarSystemRisetFragment as the superclass, and it fills the two lateinit
 * fields below; reading them before injection throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class SolarSystemRisetFragment : Hilt_SolarSystemRisetFragment<RisetRow>() {
    // RisetFragment declares the getters in Java, so the properties' own getters take other JVM
    // names; Hilt_SolarSystemRisetFragment writes the fields.
    @Inject
    @get:JvmName("injectedSettingsManager")
    lateinit var settingsManager: SettingsBundle

    @Inject
    @get:JvmName("injectedFavoriteModelManager")
    lateinit var favoriteModelManager: FavoriteModelManager

    override fun getSettingsManager(): SettingsBundle = settingsManager

    override fun getFavoriteModelManager(): FavoriteModelManager = favoriteModelManager

    override fun onSubTabSelected(position: Int, index: Int): Boolean {
        // Only the id given to the sub-tab in onViewCreated acts. The push does nothing when the
        // parent is not a NavigationFragment.
        if (index == 2) {
            (parentFragment as? NavigationFragment)?.pushFragment(StarRisetFragment())
        }
        // True is returned for every index, including ones that do nothing.
        return true
    }

    // RisetFragment's Java form of the suspending calculation; the rows come from loadRisetList.
    @Suppress("UNCHECKED_CAST")
    override fun calculateRiset(longitude: Double, latitude: Double, altitude: Double, completion: Continuation<*>, time: Date): Any? =
        suspend { loadRisetList(latitude, longitude, altitude, time) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<List<RisetRow>>)

    /**
     * The native calculation runs on the caller's dispatcher, and only the resources lookup moves
     * to Main. When the fragment is detached, context is null and an empty list is returned
     * instead of rows.
     */
    suspend fun loadRisetList(latitude: Double, longitude: Double, altitude: Double, date: Date): List<RisetRow> {
        val allRiset = AstroJNI.getAllRiset(longitude, latitude, altitude, date)
        val resources = withContext(Dispatchers.Main) { context?.resources } ?: return listOf()
        // Each entry is asserted non-null, so a null in the native list throws
        // NullPointerException. showInvisible() is read again for every row.
        return allRiset.map { RisetRow(it!!, showInvisible(), resources) }.toList()
    }

    override fun showInvisible(): Boolean = settingsManager.settings.useSouthAsAzimuthZero

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id 2 here must match the index checked in onSubTabSelected.
        setSubTabs(listOf(ActionItem(2, getString(R.string.riset_stars_or_dsos), null)))
    }
}
