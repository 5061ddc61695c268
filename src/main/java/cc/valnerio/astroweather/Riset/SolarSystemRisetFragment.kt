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

@AndroidEntryPoint
class SolarSystemRisetFragment : Hilt_SolarSystemRisetFragment<RisetRow>() {
    @Inject
    override lateinit var settingsManager: SettingsBundle

    @Inject
    override lateinit var favoriteModelManager: FavoriteModelManager

    override fun onSubTabSelected(position: Int, index: Int): Boolean {
        // Index 2 matches the only sub-tab added in onViewCreated.
        if (index == 2) {
            (parentFragment as? NavigationFragment)?.pushFragment(StarRisetFragment())
        }
        return true
    }

    override suspend fun loadRisetList(latitude: Double, longitude: Double, altitude: Double, date: Date): List<RisetRow> {
        val allRiset = AstroJNI.getAllRiset(longitude, latitude, altitude, date)
        // Resources are read on the main thread. A detached fragment has no context, so an empty
        // list is returned.
        val resources = withContext(Dispatchers.Main) { context?.resources } ?: return listOf()
        // Throws if the native result holds a null entry.
        return allRiset.map { RisetRow(it!!, isShowingStarsOrDsos(), resources) }.toList()
    }

    override fun isShowingStarsOrDsos(): Boolean = settingsManager.settings.isShowingStarsOrDsos

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubTabs(listOf(ActionItem(2, getString(R.string.riset_stars_or_dsos), null)))
    }
}
