/*
 * Models a date row for the orders list as one preformatted string, which the date delegate shows
 * without further formatting.
 */
package com.zenberel.delivery.ui.orders.list.date

import org.joda.time.LocalDate
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class DateViewItem constructor(val date: String) : ViewTypedAdapter() {
    /**
     * Joins the week-day format and the short-date format with ", " between them.
     */
    constructor(date: LocalDate, dateFormatter: DateFormatterContract): this(
        dateFormatter.format(DateFormatter.Format.WEEK_DAY, date) +
            ", " +
            dateFormatter.format(DateFormatter.Format.DATE_SHORT, date)
    )
}
