package datetime

import org.joda.time.DateTime

/** Both times fall on the same calendar day (each in its own time zone). */
fun DateTime.isSameDay(other: DateTime): Boolean = toLocalDate() == other.toLocalDate()
