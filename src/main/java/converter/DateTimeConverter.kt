package converter

import org.joda.time.DateTime

/**
 * Room type converter for DateTime columns stored as ISO-8601 text (null stays null).
 */
class DateTimeConverter {

    fun toDatabaseValue(value: DateTime?): String? = value?.toString()

    fun fromDatabaseValue(value: String?): DateTime? = value?.let { DateTime.parse(it) }

    fun fromDateTime(value: DateTime?): String? = toDatabaseValue(value)

    fun toDateTime(value: String?): DateTime? = fromDatabaseValue(value)
}
