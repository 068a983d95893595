package ru.mibetec.base.formatter.date

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.ReadableDuration
import org.joda.time.ReadableInstant
import org.joda.time.ReadablePartial

/**
 * Formats dates, times, intervals and durations for display.
 */
interface DateFormatterContract {

    fun format(format: DateFormatter.Format, instant: ReadableInstant): String

    fun format(format: DateFormatter.Format, date: ReadablePartial): String

    fun format(format: DateFormatter.DurationFormat, duration: ReadableDuration): String

    fun formatDate(format: DateFormatter.Format, date: ReadablePartial): String = format(format, date)

    fun formatLocalDate(format: DateFormatter.Format, date: LocalDate): String = format(format, date)

    fun formatDateTime(format: DateFormatter.Format, dateTime: ReadableInstant): String = format(format, dateTime)

    fun formatTime(format: DateFormatter.Format, dateTime: ReadableInstant): String = format(format, dateTime)

    /** A time of day as it is (no zone), in the [DateFormatter.Format.TIME] pattern. */
    fun formatTime(time: LocalTime): String = format(DateFormatter.Format.TIME, time)

    fun formatDuration(format: DateFormatter.DurationFormat, duration: ReadableDuration): String =
        format(format, duration)

    /** "from–to"; a missing end leaves only the other one. */
    fun formatInterval(format: DateFormatter.IntervalFormat, from: DateTime?, to: DateTime?): String

    fun formatDateRange(from: LocalDate, to: LocalDate): String
}
