/*
 * Callback contract for new location fixes and for the end of tracking.
 */
package ru.mibetec.model.location

import android.location.Location

interface LocationTrackingListener {
    fun onTrackingStopped()
    fun onLocationReceived(location: Location)
}
