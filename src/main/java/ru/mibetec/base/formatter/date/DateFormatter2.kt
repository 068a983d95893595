/*
 * Adds nothing to DateFormatter's behaviour: its constructor passes its arguments straight to the
 * parent.
 */
package ru.mibetec.base.formatter.date

import clock.ClockProvider
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.ReadableInstant
import time.Clock
import timezone.TimeZoneProvider

/**
 * The injected date formatter (built by DateFormatterModule); see [DateFormatter]. Its static members format
 * dates for the API.
 */
class DateFormatter2 @JvmOverloads constructor(
    locale: Locale = Locale.getDefault(),
    clock: Clock = ClockProvider,
    timeZoneProvider: TimeZoneProvider? = null
) : DateFormatter(locale, clock, timeZoneProvider) {

    /**
     * Companion members are not inherited, so each one forwards to DateFormatter's ISO printers;
     * that lets calls through DateFormatter2 resolve. formatDateTime and formatDate are the same
     * two printers.
     */
    companion object {
        @JvmStatic
        fun format(dateTime: ReadableInstant): String = DateFormatter.format(dateTime)

        @JvmStatic
        fun format(date: LocalDate): String = DateFormatter.format(date)

        @JvmStatic
        fun formatDateTime(dateTime: ReadableInstant): String = DateFormatter.format(dateTime)

        @JvmStatic
        fun formatDate(date: LocalDate): String = DateFormatter.format(date)
    }
}
