package dates

import org.joda.time.LocalDate
import org.joda.time.ReadableInstant
import ru.mibetec.base.formatter.date.DateFormatter

/** The API form of a time: ISO 8601 with the zone offset. */
fun ReadableInstant.toApiString(): String = DateFormatter.format(this)

/** The API form of a flag: "true" or "false". */
fun Boolean.toApiString(): String = toString()

/** The API form of a date: "2024-05-01". */
fun formatDate(date: LocalDate): String = DateFormatter.format(date)

fun formatDate(dateTime: ReadableInstant): String = DateFormatter.format(dateTime)
