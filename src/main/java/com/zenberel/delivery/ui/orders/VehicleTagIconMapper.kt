/*
 * Maps a vehicle tag to its order-list icon: car and motorbike have their own, the five cargo
 * types share one, and walk, bicycle and unknown give 0.
 */
package com.zenberel.delivery.ui.orders

import my.delivery.R
import ru.mibetec.model.vehicle.local.VehicleTag

val VehicleTag.drawableRes: Int
    get() = when (this) {
        VehicleTag.WALK -> 0
        VehicleTag.BICYCLE -> 0
        VehicleTag.CAR -> R.drawable.ic_order_list_car
        VehicleTag.MOTORBIKE -> R.drawable.ic_order_list_moto
        VehicleTag.TRUCK,
        VehicleTag.PICKUP,
        VehicleTag.MINIVAN,
        VehicleTag.PORTER,
        VehicleTag.VAN -> R.drawable.ic_order_list_cargo
        VehicleTag.UNKNOWN -> 0
    }
