/*
 * Builds the settings list for a sky chart screen: a time row, a location row and grouped on/off
 * switches, shown through the SeparatorRecyclerViewAdapter base. update() turns the caller's time,
 * location, permission flags and SkyDisplaySettings into five Sections and hands them to
 * updateSections, which compares old and new rows using each item's isTheSameTypeAs,
 * hasTheSameItemAs and hasTheSameContentAs. itemViewType maps each item to a view type, createVH
 * builds the matching holder and bindVH fills it; other items fall through to the base class. User
 * actions go back through the weakly held Listener: switch toggles from bindVH, and row taps from
 * onItemSelected only when that row is choosable.
 */
package cc.valnerio.astroweather.SunMoon.Model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.valnerio.astroweather.Common.CommonTextViewHolder
import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter
import cc.valnerio.astroweather.R
import com.google.android.material.materialswitch.MaterialSwitch
import java.lang.ref.WeakReference
import java.util.Date
import unnamed.AltitudeFormatter
import unnamed.ClickableDiffItem
import unnamed.DateFormatter
import unnamed.DiffItem
import unnamed.Section
import unnamed.SkyDisplaySettings

/**
 * Held weakly, so if the listener has been collected every callback below is silently skipped
 * through the ?. calls.
 */
class SkyChartAdapter(val listener: WeakReference<Listener>) :
    SeparatorRecyclerViewAdapter() {
    /**
     * Keys that identify each switch row; they serve as the row identity when diffing and are
     * passed back in switchConfigurationChanged.
     */
    enum class Item {
        ShowConstellations,
        ShowConstellationNames,
        ShowConstellationLines,
        ShowBrightStars,
        ShowBrightStarNames,
        ShowSolarSystemObjects,
        ShowSolarSystemObjectNames,
        ShowMessierObjects,
        ShowMessierObjectNames,
    }

    /**
     * name is a string resource id, set with setText in bindVH; clickable is false because only
     * the switch itself reacts, not a tap on the row.
     */
    class ConfigurationSwitchItem(val item: Item, val name: Int, val enabled: Boolean) : ClickableDiffItem {
        override val clickable: Boolean
            get() {
                return false
            }
        override val doNotChangeOnClickListener: Boolean
            get() {
                return false
            }

        override fun isTheSameTypeAs(other: DiffItem): Boolean {
            return other is ConfigurationSwitchItem
        }

        /**
         * Identity is the Item key alone, so flipping enabled for the same key is a content change
         * on the same row. The cast assumes isTheSameTypeAs was checked first; otherwise it throws
         * ClassCastException.
         */
        override fun hasTheSameItemAs(other: DiffItem): Boolean {
            other as ConfigurationSwitchItem
            return this.item == other.item
        }

        override fun hasTheSameContentAs(other: DiffItem): Boolean {
            other as ConfigurationSwitchItem
            return this.name == other.name && this.enabled == other.enabled
        }
    }

    /**
     * Time row; canChooseTime decides whether a tap opens a time picker through the listener and
     * which title is shown.
     */
    class ConfigurationTimeItem(val time: Date, val canChooseTime: Boolean) : ClickableDiffItem {
        override val clickable: Boolean
            get() {
                return canChooseTime
            }

        override val doNotChangeOnClickListener: Boolean
            get() {
                return false
            }

        override fun isTheSameTypeAs(other: DiffItem): Boolean {
            return other is ConfigurationTimeItem
        }

        /**
         * update() builds only one time row, so any two time items count as the same row, and a
         * new time or canChooseTime appears as a content change.
         */
        override fun hasTheSameItemAs(other: DiffItem): Boolean {
            return true
        }

        override fun hasTheSameContentAs(other: DiffItem): Boolean {
            other as ConfigurationTimeItem
            return this.time == other.time && this.canChooseTime == other.canChooseTime
        }
    }

    sealed class LocationName {
        data object Current : LocationName()
        data class Favorite(val name: String) : LocationName()
        data class LatLng(val latitude: Double, val longitude: Double) : LocationName()
    }

    class ConfigurationLocationItem(val name: LocationName, val canChooseLocation: Boolean) : ClickableDiffItem {
        override val clickable: Boolean
            get() {
                return canChooseLocation
            }

        override val doNotChangeOnClickListener: Boolean
            get() {
                return false
            }

        override fun isTheSameTypeAs(other: DiffItem): Boolean {
            return other is ConfigurationLocationItem
        }

        /**
         * Identity covers both canChooseLocation and the location value, so a changed location is
         * treated as a different row, not an updated one; that is why hasTheSameContentAs can
         * always return true.
         */
        override fun hasTheSameItemAs(other: DiffItem): Boolean {
            other as ConfigurationLocationItem
            if (this.canChooseLocation != other.canChooseLocation) {
                return false
            }

            // Inside with, this is the current LocationName while other.name is smart-cast after
            // each is check. Example: Favorite("Home") against Favorite("Home") gives true;
            // LatLng(52.0, 21.0) against LatLng(52.0, 21.5) gives false because the longitudes
            // differ.
            fun compare(): Boolean {
                with (this.name) {
                    when (this) {
                        is LocationName.Current -> {
                            return other.name is LocationName.Current
                        }
                        is LocationName.Favorite -> {
                            return other.name is LocationName.Favorite && this.name == other.name.name
                        }
                        is LocationName.LatLng -> {
                            return other.name is LocationName.LatLng && this.latitude == other.name.latitude && this.longitude == other.name.longitude
                        }
                    }
                }
                return false
            }
            return compare()
        }

        override fun hasTheSameContentAs(other: DiffItem): Boolean {
            return true
        }
    }

    /**
     * Callbacks into the screen that owns the adapter; the adapter keeps no selection state of its
     * own.
     */
    interface Listener {
        fun selectTimeClicked()
        fun selectLocationClicked()
        fun switchConfigurationChanged(item: Item, enabled: Boolean)
    }

    /**
     * View type ids returned by itemViewType and matched in createVH.
     */
    companion object {
        private const val SWITCH = 0
        private const val TIME = 1
        private const val LOCATION = 2
    }

    /**
     * Holder for switch rows; title and switch are looked up on first access and then cached by
     * lazy.
     */
    class ConfigurationSwitchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_text_list_with_switch_item, parent, false)) {
        val title: TextView by lazy {
            itemView.findViewById(R.id.title)
        }
        val switch: MaterialSwitch by lazy {
            itemView.findViewById(R.id.accessory)
        }
    }

    override fun itemViewType(item: ClickableDiffItem): Int {
        return when (item) {
            is ConfigurationSwitchItem -> SWITCH
            is ConfigurationTimeItem -> TIME
            is ConfigurationLocationItem -> LOCATION
            else -> super.itemViewType((item))
        }
    }

    override fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SWITCH -> ConfigurationSwitchViewHolder(parent)
            // Time and location rows share the common text holder, with its detail line made
            // visible to show the current value.
            TIME, LOCATION -> CommonTextViewHolder(parent).apply {
                detail.visibility = View.VISIBLE
            }
            else -> super.createVH(parent, viewType)
        }
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, item: ClickableDiffItem) {
        if (holder is ConfigurationSwitchViewHolder && item is ConfigurationSwitchItem) {
            holder.title.setText(item.name)
            // The listener is removed before isChecked is set, because setting it programmatically
            // fires the change listener; without this, binding a recycled holder would report a
            // toggle the user never made.
            holder.switch.setOnCheckedChangeListener(null)
            holder.switch.isChecked = item.enabled
            // Reports the new state with the row's key; the item list is not changed here, so the
            // stored enabled value stays as it was until the next update().
            holder.switch.setOnCheckedChangeListener { _, isChecked ->
                listener.get()?.switchConfigurationChanged((item as ConfigurationSwitchItem).item, isChecked)
            }
        } else if (holder is CommonTextViewHolder && item is ConfigurationTimeItem) {
            // The title shows whether the time can be chosen here or is only displayed.
            holder.title.setText(if (item.canChooseTime) R.string.sky_chart_configuration_select_time else R.string.common_time)
            holder.detail.text = DateFormatter.formatDateTime(item.time)
        } else if (holder is CommonTextViewHolder && item is ConfigurationLocationItem) {
            holder.title.setText(if (item.canChooseLocation) R.string.sky_chart_configuration_select_location else R.string.sky_chart_observer_location)
            // Current shows a fixed string, Favorite its stored name, and LatLng its coordinates
            // formatted by AltitudeFormatter with the view's resources.
            when (val name = item.name) {
                is LocationName.Current ->
                    holder.detail.setText(R.string.current_location)

                is LocationName.Favorite ->
                    holder.detail.text = (item.name as LocationName.Favorite).name

                is LocationName.LatLng -> holder.detail.text = AltitudeFormatter.formatCoordinates((item.name as LocationName.LatLng).longitude, (item.name as LocationName.LatLng).latitude, holder.itemView.resources)
            }
        } else {
            super.bindVH(holder, item)
        }
    }

    /**
     * Only choosable time or location rows reach the listener; every other item gives null, which
     * the elvis turns into Unit.
     */
    override fun onItemSelected(item: ClickableDiffItem) {
        return (if (item is ConfigurationTimeItem && item.canChooseTime) {
            listener.get()?.selectTimeClicked()
        } else if (item is ConfigurationLocationItem && item.canChooseLocation) {
            listener.get()?.selectLocationClicked()
        } else {
            null
        }) ?: Unit
    }

    /**
     * Replaces the whole list on every call, leaving the diff to find the changed rows. It builds
     * five sections in a fixed order: time and location, then constellations (three switches),
     * bright stars (two), solar system objects (two) and Messier objects (two), eleven rows in
     * total.
     */
    fun update(time: Date, canChangeDate: Boolean, canChangeLocation: Boolean, location: LocationName, configuration: SkyDisplaySettings) {
        updateSections(
            listOf(
                Section(
                    listOf(
                        ConfigurationTimeItem(time, canChangeDate),
                        ConfigurationLocationItem(location, canChangeLocation)
                    )
                ),
                Section(
                    listOf(
                        ConfigurationSwitchItem(Item.ShowConstellations, R.string.sky_chart_configuration_show_constellations, configuration.showConstellations),
                        ConfigurationSwitchItem(Item.ShowConstellationNames, R.string.sky_chart_configuration_show_constellation_names, configuration.showConstellationNames),
                        ConfigurationSwitchItem(Item.ShowConstellationLines, R.string.sky_chart_configuration_show_constellation_lines, configuration.showConstellationLines),
                    )
                ),
                Section(
                    listOf(
                        ConfigurationSwitchItem(Item.ShowBrightStars, R.string.sky_chart_configuration_show_bright_stars, configuration.showBrightStars),
                        ConfigurationSwitchItem(Item.ShowBrightStarNames, R.string.sky_chart_configuration_show_bright_star_names, configuration.showBrightStarNames),
                    )
                ),
                Section(
                    listOf(
                        ConfigurationSwitchItem(Item.ShowSolarSystemObjects, R.string.sky_chart_configuration_show_solar_system_objects, configuration.showSolarSystemObjects),
                        ConfigurationSwitchItem(Item.ShowSolarSystemObjectNames, R.string.sky_chart_configuration_show_solar_system_object_names, configuration.showSolarSystemObjectNames),
                    )
                ),
                Section(
                    listOf(
                        ConfigurationSwitchItem(Item.ShowMessierObjects, R.string.sky_chart_configuration_show_messier_objects, configuration.showMessierObjects),
                        ConfigurationSwitchItem(Item.ShowMessierObjectNames, R.string.sky_chart_configuration_show_messier_object_names, configuration.showMessierObjectNames),
                    )
                ),
            )
        )
    }
}
