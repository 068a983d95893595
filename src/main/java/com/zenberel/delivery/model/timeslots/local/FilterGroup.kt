package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName

enum class FilterGroup {
    @SerializedName("dedicated")
    DEDICATED,

    @SerializedName("shared")
    SHARED;

    companion object {
        /**
         * Matches the constant name ignoring case, not the SerializedName value; an unknown string throws
         * IllegalStateException.
         */
        fun fromString(string: String): FilterGroup {
            return values().find { it.name.equals(string, ignoreCase = true) }
                ?: throw IllegalStateException("Nothing for '$string' was found")
        }
    }
}
