package com.zenberel.delivery.model.contract.model.entity

/** What the courier may do at a route point when points can be taken in any order; stored by name. */
enum class PointDeliveryStatus {
    PICKUP_AVAILABLE,
    DROPOFF_AVAILABLE,
    DROPOFF_WAITING_PICKUP;

    companion object {
        /** Null or unknown text gives null. */
        fun fromValue(value: String?): PointDeliveryStatus? = values().firstOrNull { it.name.equals(value, true) }
    }
}
