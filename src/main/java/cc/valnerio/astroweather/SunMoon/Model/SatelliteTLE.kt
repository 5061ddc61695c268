package cc.valnerio.astroweather.SunMoon.Model

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import cc.valnerio.astroweather.R
import kotlinx.serialization.Serializable
import unnamed.DateFormatter
import unnamed.LoadingDialogs
import java.util.Locale

/**
 * One satellite's two-line element set as the API sends it (`tles`, `tle`): line0 is the name to
 * show (short when asked for), line1 and line2 feed the orbit computations, and originalLine0 is
 * the full name that `tle?line0=` looks the set up by. It travels between screens as the "tle"
 * extra.
 */
@Serializable
class SatelliteTLE(
    @JvmField val line0: String,
    @JvmField val line1: String,
    @JvmField val line2: String,
    @JvmField val originalLine0: String,
) : Parcelable {

    /**
     * Opens the calendar's new-event screen for the pass, from its rise to its set. The description
     * also gives the visible stretch when the pass has one.
     */
    fun addPassToCalendar(activity: Activity, pass: SatellitePass) {
        // This type makes the intent open a calendar's new-event screen.
        val intent = Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event")
        // The calendar insert extras take epoch milliseconds.
        intent.putExtra("beginTime", pass.rise.time.time)
        intent.putExtra("endTime", pass.set.time.time)
        // Locale.US keeps the formatted text independent of the device locale.
        intent.putExtra("title", String.format(Locale.US, activity.getString(R.string.satellite_pass_event_title), line0))
        val visibleRise = pass.visibleRise
        val visibleSet = pass.visibleSet
        // Both visible ends must be present. A pass with only one of them gets the not-observable
        // text.
        val description = if (visibleRise != null && visibleSet != null) {
            String.format(Locale.US, activity.getString(R.string.satellite_pass_observable_event_description),
                activity.getString(R.string.common_observable), DateFormatter.formatTime(pass.rise.time),
                DateFormatter.formatTime(pass.set.time), DateFormatter.formatTime(visibleRise.time),
                DateFormatter.formatTime(visibleSet.time))
        } else {
            String.format(Locale.US, activity.getString(R.string.satellite_pass_not_observable_event_description),
                activity.getString(R.string.common_not_observable), DateFormatter.formatTime(pass.rise.time),
                DateFormatter.formatTime(pass.set.time))
        }
        intent.putExtra("description", description)
        // startActivity would throw if no app handles the intent, so an alert is shown instead.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            LoadingDialogs.showConfirmDialog(activity, activity.getString(R.string.event_cannot_add_event_system_error), null, null, null, null, 62)
        }
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(line0)
        dest.writeString(line1)
        dest.writeString(line2)
        dest.writeString(originalLine0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SatelliteTLE> {
            // The four strings are read in the order writeToParcel wrote them. A parcel holding a
            // null string here throws.
            override fun createFromParcel(source: Parcel) =
                SatelliteTLE(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SatelliteTLE>(size)
        }
    }
}
