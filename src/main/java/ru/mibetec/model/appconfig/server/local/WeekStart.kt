package ru.mibetec.model.appconfig.server.local

import org.joda.time.DateTimeConstants

/**
 * First day of the week in the courier's region (server config "week_start"); stored by name.
 */
enum class WeekStart {
    MONDAY,
    SUNDAY;

    /** The Joda day-of-week constant of this day (1 for Monday, 7 for Sunday). */
    fun toDateTimeConstant(): Int = when (this) {
        MONDAY -> DateTimeConstants.MONDAY
        SUNDAY -> DateTimeConstants.SUNDAY
    }
}
