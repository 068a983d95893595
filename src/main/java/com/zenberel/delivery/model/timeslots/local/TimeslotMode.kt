/*
 * Lists the timeslot modes. Gson reads and writes them through their snake_case wire values.
 * fromValue looks up a mode from a string by comparing it with the constant names.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName

/**
 * Constants carry their wire values through SerializedName; fromValue matches constant names instead, which
 * coincide with those values apart from case.
 */
enum class TimeslotMode {

    @SerializedName("regular")
    REGULAR,

    @SerializedName("geo_restricted")
    GEO_RESTRICTED,

    @SerializedName("fixed_first_point")
    FIXED_FIRST_POINT,

    @SerializedName("intercept")
    INTERCEPT,

    @SerializedName("newbie")
    NEWBIE,

    @SerializedName("emergency")
    EMERGENCY,

    @SerializedName("client")
    CLIENT,

    @SerializedName("first_order")
    FIRST_ORDER,

    @SerializedName("long_intercepted")
    LONG_INTERCEPTED,

    @SerializedName("adding_points_by_courier")
    ADDING_POINTS_BY_COURIER;

    companion object {

        fun fromValue(value: String?): TimeslotMode? {
            TimeslotMode.values().forEach {
                // Because case is ignored, "first_order" resolves to FIRST_ORDER. A null or
                // unknown value falls through to null.
                if (it.name.equals(value, true)) {
                    return it
                }
            }

            return null
        }
    }
}
