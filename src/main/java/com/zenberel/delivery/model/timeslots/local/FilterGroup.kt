package com.zenberel.delivery.model.timeslots.local

import ib.c_2

enum class FilterGroup {
    @c_2("dedicated")
    DEDICATED,

    @c_2("shared")
    SHARED;

    companion object {
        /**
         * Matches the constant name ignoring case, not the c_2 value; an unknown string throws
         * IllegalStateException.
         */
        fun fromString(string: String): FilterGroup {
            return values().find { it.name.equals(string, ignoreCase = true) }
                ?: throw IllegalStateException("Nothing for '$string' was found")
        }
    }
}
