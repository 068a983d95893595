/*
 * Lists vehicle categories that are parsed from text labels.
 */
package ru.mibetec.model.vehicle.local

enum class VehicleTag {
    WALK,
    BICYCLE,
    CAR,
    MOTORBIKE,
    TRUCK,
    PICKUP,
    MINIVAN,
    PORTER,
    VAN,

    // returned for labels that match no other tag
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromString(label: String): VehicleTag {
            // Case-insensitive linear match against the enum names, so "truck" and "TRUCK" both
            // give TRUCK; no match gives UNKNOWN.
            for (tag in values()) {
                if (tag.name.equals(label, ignoreCase = true)) {
                    return tag
                }
            }
            return UNKNOWN
        }
    }
}
