/*
 * Maps each transport type to its drawable.
 */
package com.zenberel.delivery.model.timeslots

import com.zenberel.delivery.model.timeslots.local.Timeslot
import my.delivery.R

/**
 * Transport type icons
 */
fun Timeslot.TransportType.transportIconRes(): Int {
    return when (this) {
        // Returns 0, which Android treats as no resource; the exhaustive when forces a case for
        // any new type.
        Timeslot.TransportType.UNDEFINED -> 0
        Timeslot.TransportType.BICYCLE -> R.drawable.ic_bike
        Timeslot.TransportType.PEDESTRIAN -> R.drawable.ic_courier
        Timeslot.TransportType.VEHICLE -> R.drawable.ic_car
    }
}
