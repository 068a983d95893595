package converter

import org.joda.time.Duration

/**
 * Room type converter for Duration columns stored as whole seconds.
 */
class DurationConverter {

    fun fromDuration(value: Duration): Long = value.standardSeconds

    fun toDuration(seconds: Long): Duration = Duration.standardSeconds(seconds)
}
