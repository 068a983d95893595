package com.zenberel.delivery.model.timeslots.local

import ib.c_2

/**
 * Constants carry their wire values through c_2; fromValue matches constant names instead, which
 * coincide with those values apart from case.
 */
enum class TimeslotMode {

    @c_2("regular")
    REGULAR,

    @c_2("geo_restricted")
    GEO_RESTRICTED,

    @c_2("fixed_first_point")
    FIXED_FIRST_POINT,

    @c_2("intercept")
    INTERCEPT,

    @c_2("newbie")
    NEWBIE,

    @c_2("emergency")
    EMERGENCY,

    @c_2("client")
    CLIENT,

    @c_2("first_order")
    FIRST_ORDER,

    @c_2("long_intercepted")
    LONG_INTERCEPTED,

    @c_2("adding_points_by_courier")
    ADDING_POINTS_BY_COURIER;

    companion object {

        /**
         * Name match ignores case, so "geo_restricted" finds GEO_RESTRICTED; null or unknown text
         * gives null.
         */
        fun fromValue(value: String?): TimeslotMode? {
            TimeslotMode.values().forEach {
                if (it.name.equals(value, true)) {
                    return it
                }
            }

            return null
        }
    }
}
