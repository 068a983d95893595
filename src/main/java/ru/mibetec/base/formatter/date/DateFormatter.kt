/*
 * Turns instants, partial dates, intervals and durations into display text. Partial dates and
 * intervals are converted to a DateTime in zone() and passed to format(Format, ReadableInstant),
 * which either applies a SimpleDateFormat pattern or, for the two smart formats, first tries
 * relativeDay. The companion keeps one shared formatter that DateFormatterModule replaces, plus
 * ISO printers for the API.
 */
package ru.mibetec.base.formatter.date

import android.text.format.DateUtils
import clock.ClockProvider
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.ReadableDuration
import org.joda.time.ReadableInstant
import org.joda.time.ReadablePartial
import org.joda.time.format.ISODateTimeFormat
import org.joda.time.format.PeriodFormat
import time.Clock
import timezone.TimeZoneProvider

/**
 * Formats dates for display in [locale] and the zone of [timeZoneProvider] (the device zone without one);
 * "smart" formats name today, yesterday and tomorrow by the [clock]. The static members format dates for the
 * API (ISO 8601).
 */
open class DateFormatter @JvmOverloads constructor(
    private val locale: Locale = Locale.getDefault(),
    private val clock: Clock = ClockProvider,
    private val timeZoneProvider: TimeZoneProvider? = null
) : DateFormatterContract {

    /**
     * Patterns are SimpleDateFormat patterns read in [locale]: "EE"/"EEEE" are day names, and
     * "LLL"/"LLLL" are stand-alone month names.
     */
    enum class Format(internal val pattern: String) {
        TIME("HH:mm"),
        DATE_SHORT("d MMM"),
        DATE_MEDIUM("d MMM yyyy"),
        DATE_LONG("d MMMM yyyy"),
        DATE_LONG_NO_YEAR("d MMMM"),
        DATE_SMART("d MMM"),
        DATE_TIME_SHORT("d MMM, HH:mm"),
        DATE_TIME_MEDIUM("d MMM yyyy, HH:mm"),
        DATE_TIME_LONG("d MMMM yyyy, HH:mm"),
        DATE_TIME_SMART("HH:mm"),
        DAY_OF_MONTH_SHORTEST("d"),
        WEEK_DAY("EEEE"),
        WEEK_DAY_SHORT("EE"),
        MONTH_SHORT("LLL"),
        MONTH_NOMINATIVE("LLLL")
    }

    /**
     * FULL adds the smart day before same-day times and shows a lone end as a smart date and time.
     * SHORT shows only times.
     */
    enum class IntervalFormat { SHORT, FULL }

    /**
     * SHORT is clock-like ("1:05", "1:02:05"); MEDIUM is word-based days, hours and minutes.
     */
    enum class DurationFormat { SHORT, MEDIUM }

    /**
     * Falls back to the JVM default zone when no provider was given.
     */
    private fun zone(): DateTimeZone = timeZoneProvider?.getTimeZone() ?: DateTimeZone.getDefault()

    /**
     * The formatter takes the DateTime's own zone, so the text shows that zone's wall-clock time.
     * A new SimpleDateFormat is built per call and never shared between threads.
     */
    private fun pattern(pattern: String, dateTime: DateTime): String =
        SimpleDateFormat(pattern, locale).apply { timeZone = dateTime.zone.toTimeZone() }.format(dateTime.toDate())

    /** "Today", "Yesterday" or "Tomorrow" for those days, else null. */
    private fun relativeDay(dateTime: DateTime): String? {
        // Today is taken in the date's zone, so both days are compared within one zone.
        val today = clock.now().withZone(dateTime.zone).toLocalDate()
        val days = org.joda.time.Days.daysBetween(today, dateTime.toLocalDate()).days
        // Only yesterday (-1), today (0) and tomorrow (1) get a word.
        if (days !in -1..1) return null
        // Both days are re-anchored at device-zone midnight because DateUtils counts day
        // differences in the device zone; the gap it sees is then exactly whole days.
        val device = DateTimeZone.forTimeZone(java.util.TimeZone.getDefault())
        return DateUtils.getRelativeTimeSpanString(
            dateTime.toLocalDate().toDateTimeAtStartOfDay(device).millis,
            today.toDateTimeAtStartOfDay(device).millis, DateUtils.DAY_IN_MILLIS
        ).toString()
    }

    override fun format(format: Format, instant: ReadableInstant): String {
        // Every instant is moved into zone() first, so all patterns print in the formatter's zone.
        val dateTime = DateTime(instant.millis, zone())
        return when (format) {
            Format.DATE_SMART -> relativeDay(dateTime) ?: pattern(smartDatePattern(dateTime), dateTime)
            // For example, yesterday at 14:05 gives "Yesterday, 14:05", and 3 March of another
            // year gives "3 Mar 2023, 14:05".
            Format.DATE_TIME_SMART -> (relativeDay(dateTime) ?: pattern(smartDatePattern(dateTime), dateTime)) +
                ", " + pattern(Format.TIME.pattern, dateTime)
            else -> pattern(format.pattern, dateTime)
        }
    }

    /**
     * The year is compared in the date's zone: this year drops the year, other years keep it.
     */
    private fun smartDatePattern(dateTime: DateTime): String =
        if (dateTime.year == clock.now().withZone(dateTime.zone).year) Format.DATE_SHORT.pattern else Format.DATE_MEDIUM.pattern

    override fun format(format: Format, date: ReadablePartial): String {
        // A LocalDate starts at the first moment of its day. Other partials, such as LocalTime,
        // take their missing fields from the epoch in zone().
        val dateTime = when (date) {
            is LocalDate -> date.toDateTimeAtStartOfDay(zone())
            is LocalDateTime -> date.toDateTime(zone())
            else -> date.toDateTime(DateTime(0L, zone()))
        }
        // Going through the instant overload gives partial dates the smart formats too.
        return format(format, dateTime)
    }

    override fun format(format: DurationFormat, duration: ReadableDuration): String {
        // Negative durations are treated as zero.
        val millis = maxOf(0L, duration.millis)
        return when (format) {
            DurationFormat.SHORT -> {
                val seconds = millis / 1000
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                // For example, 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s, so "1:02:05".
                // 65,000 ms gives "1:05". Hours are not capped at 24.
                if (hours > 0) String.format(locale, "%d:%02d:%02d", hours, minutes, seconds % 60)
                else String.format(locale, "%d:%02d", minutes, seconds % 60)
            }
            DurationFormat.MEDIUM -> {
                // The period is split into days, hours, minutes and seconds, and seconds and
                // millis are then dropped. For example, 90,061,000 ms prints as 1 day, 1 hour and
                // 1 minute.
                val period = Period(millis, PeriodType.dayTime()).normalizedStandard(PeriodType.dayTime())
                    .withSeconds(0).withMillis(0)
                // Under a minute the period is empty, so an explicit zero minutes is printed
                // instead.
                PeriodFormat.wordBased(locale).print(if (period.toStandardDuration().millis == 0L) Period.minutes(0) else period)
            }
        }
    }

    override fun formatInterval(format: IntervalFormat, from: DateTime?, to: DateTime?): String {
        if (from == null && to == null) return ""
        if (from == null || to == null) {
            // The end that is present.
            val single = (from ?: to)!!
            return if (format == IntervalFormat.FULL) format(Format.DATE_TIME_SMART, single) else format(Format.TIME, single)
        }
        // Same-day is judged in zone(), not in the DateTimes' own zones.
        val sameDay = DateTime(from.millis, zone()).toLocalDate() == DateTime(to.millis, zone()).toLocalDate()
        val times = if (sameDay) {
            // The same day gives "09:00–17:30"; different days give a spaced dash with day and
            // month on both ends.
            format(Format.TIME, from) + "–" + format(Format.TIME, to)
        } else {
            format(Format.DATE_TIME_SHORT, from) + " – " + format(Format.DATE_TIME_SHORT, to)
        }
        // Only same-day intervals get a day prefix, for example "Today, 09:00–17:30"; multi-day
        // ones already carry dates.
        return if (format == IntervalFormat.FULL && sameDay) format(Format.DATE_SMART, from) + ", " + times else times
    }

    override fun formatDateRange(from: LocalDate, to: LocalDate): String =
        if (from == to) format(Format.DATE_MEDIUM, from)
        else if (from.year == to.year && from.monthOfYear == to.monthOfYear)
            /**
             * The same month gives "1–5 May 2024". Other ranges, even within one year, repeat full
             * dates: "28 Apr 2024 – 3 May 2024".
             */
            format(Format.DAY_OF_MONTH_SHORTEST, from) + "–" + format(Format.DATE_MEDIUM, to)
        else format(Format.DATE_MEDIUM, from) + " – " + format(Format.DATE_MEDIUM, to)

    /**
     * The ISO printers use the instant's own zone, not zone().
     */
    companion object {

        // Volatile so that a formatter set on one thread is seen by others. Concurrent first reads
        // may each build a default, and the last one stored is kept.
        @Volatile
        private var current: DateFormatter? = null

        /** The app's formatter (the last one built by DateFormatterModule), or one for the device's locale. */
        @JvmStatic
        var instance: DateFormatter
            get() = current ?: DateFormatter().also { current = it }
            set(value) {
                // All later static callers and instance reads get this formatter.
                current = value
            }

        @JvmStatic
        fun get(): DateFormatter = instance

        /** The API form of a date and time: ISO 8601 with the zone offset, e.g. "2024-05-01T10:30:00+03:00". */
        @JvmStatic
        fun format(dateTime: ReadableInstant): String = ISODateTimeFormat.dateTimeNoMillis().print(dateTime)

        /** The API form of a date: "2024-05-01". */
        @JvmStatic
        fun format(date: LocalDate): String = ISODateTimeFormat.date().print(date)

        // Same as the two ISO printers above; formatLocalDate and formatDate are both the
        // date-only one.
        @JvmStatic
        fun formatDateTime(dateTime: ReadableInstant): String = format(dateTime)

        @JvmStatic
        fun formatLocalDate(date: LocalDate): String = format(date)

        @JvmStatic
        fun formatDate(date: LocalDate): String = format(date)
    }
}
