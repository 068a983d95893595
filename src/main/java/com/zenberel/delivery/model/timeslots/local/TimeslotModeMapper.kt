/*
 * Converts modes to constant names and back; unknown or null names give null.
 */
package com.zenberel.delivery.model.timeslots.local

class TimeslotModeMapper {

    fun toName(type: TimeslotMode?): String? {
        return type?.name
    }

    fun fromName(value: String?): TimeslotMode? {
        return TimeslotMode.fromValue(value)
    }

}
