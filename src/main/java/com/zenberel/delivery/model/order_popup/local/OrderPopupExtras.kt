package com.zenberel.delivery.model.order_popup.local

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Seconds

/**
 * Reads the fields of an order popup push. Dates are ISO-8601, durations whole seconds, flags
 * "true"/"1". A missing ban limit means rejecting never bans.
 */
class OrderPopupExtras(private val extras: Map<String, String>) {
    fun string(key: String): String = extras[key] ?: throw IllegalArgumentException("Popup push has no '$key'")
    fun dateTime(key: String): DateTime = DateTime.parse(string(key))
    fun optionalDateTime(key: String): DateTime? = extras[key]?.let(DateTime::parse)
    fun seconds(key: String): Seconds = Seconds.seconds(extras[key]?.toIntOrNull() ?: 0)
    fun duration(key: String): Duration = Duration.standardSeconds(extras[key]?.toLongOrNull() ?: 0L)
    fun flag(key: String): Boolean = extras[key]?.let { it == "true" || it == "1" } ?: false
    fun elmeRelRules(): ElmeRelRules? = extras["rejections_until_ban"]?.toIntOrNull()?.let {
        ElmeRelRules(it, Hours.hours(extras["ban_duration_hours"]?.toIntOrNull() ?: 0))
    }
}
