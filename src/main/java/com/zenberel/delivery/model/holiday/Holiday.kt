package com.zenberel.delivery.model.holiday

import org.joda.time.LocalDate

/** The seasonal holidays that the app dresses up for (the profile's New Year look); each spans [start] to [end]. */
enum class Holiday(private val startMonth: Int, private val startDay: Int, private val endMonth: Int, private val endDay: Int) {
    NEW_YEAR(12, 20, 1, 10);

    fun contains(date: LocalDate): Boolean {
        val start = LocalDate(date.year, startMonth, startDay)
        val end = LocalDate(date.year, endMonth, endDay)
        // A holiday that runs over the new year is on from its start to the year's end and from the year's start to its end.
        return if (start <= end) date in start..end else date >= start || date <= end
    }

    /** The first day after the holiday that [date] falls in. */
    fun endAfter(date: LocalDate): LocalDate {
        val end = LocalDate(date.year, endMonth, endDay)
        return (if (end < date) end.plusYears(1) else end).plusDays(1)
    }
}
