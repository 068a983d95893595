package ru.mibetec.model.location

import android.location.Location

/**
 * Callbacks from a locator: one for each fix, and one when tracking stops.
 */
interface LocationListener2 {
    fun onTrackingStopped()
    fun onLocationReceived(location: Location)
}
