package unnamed

import cc.valnerio.astroweather.Riset.RisetFragment
import java.util.Date

suspend fun loadRiset(self: RisetFragment<RisetData>, longitude: Double, latitude: Double, altitude: Double): List<RisetData> {
    // The current time is read on every call, so each load is for the moment it runs.
    return self.calculateRiset(longitude, latitude, altitude, Date())
}
