package timezone

import org.joda.time.DateTimeZone

/**
 * The time zone that dates are shown in (the courier's region's zone).
 */
interface TimeZoneProvider {

    fun getTimeZone(): DateTimeZone

    fun timeZone(): DateTimeZone = getTimeZone()

    fun zone(): DateTimeZone = getTimeZone()

    fun getCurrentDateTimeZone(): DateTimeZone = getTimeZone()
}
