/*
 * Maps a transport type's first vehicle tag to its icon drawable.
 */
package com.zenberel.utils

import androidx.annotation.DrawableRes
import my.delivery.R
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleTag

/**
 * tags.first() throws NoSuchElementException on an empty tag list, and only the first tag decides
 * the icon.
 */
@get:DrawableRes
val CourierTransportType.vehicleIconRes: Int
    get() =
        when (tags.first()) {
            VehicleTag.BICYCLE -> R.drawable.ic_bike
            VehicleTag.CAR -> R.drawable.ic_car
            VehicleTag.WALK -> R.drawable.ic_courier
            VehicleTag.MOTORBIKE -> R.drawable.ic_moped
            // All larger vehicle kinds share the van icon.
            VehicleTag.PICKUP -> R.drawable.ic_van
            VehicleTag.MINIVAN -> R.drawable.ic_van
            VehicleTag.VAN -> R.drawable.ic_van
            VehicleTag.PORTER -> R.drawable.ic_van
            VehicleTag.TRUCK -> R.drawable.ic_van
            // 0 is not a valid resource id, so UNKNOWN yields no icon.
            VehicleTag.UNKNOWN -> 0
        }
