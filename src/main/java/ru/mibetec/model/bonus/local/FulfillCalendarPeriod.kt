package ru.mibetec.model.bonus.local

/**
 * Enumerates three calendar periods: day, week and month.
 */
enum class FulfillCalendarPeriod {
    DAY,
    WEEK,
    MONTH
}
