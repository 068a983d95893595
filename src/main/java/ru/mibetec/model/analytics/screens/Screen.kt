/*
 * Base type for analytics screens: subclass fields marked with AnalyticsParam are read by
 * reflection into a map, then copied into an Android Bundle, each computed lazily once per
 * instance.
 */
package ru.mibetec.model.analytics.screens

import org.joda.time.DateTime
import org.joda.time.LocalDate

import ru.mibetec.base.utils.EnumNames
import ru.mibetec.model.analytics.AnalyticsParam

import ru.mibetec.base.formatter.date.DateFormatter

abstract class Screen(
    val category: String,
    val name: String,
) {
    /**
     * Screen parameters taken from the fields annotated with [AnalyticsParam].
     */
    val parameters: Map<String, Any> by lazy {
        // declaredFields covers only the concrete class, so annotated fields must be declared in
        // the subclass itself.
        val properties = this::class.java.declaredFields
        properties.mapNotNull { field ->
            val annotation = field.annotations.filterIsInstance<AnalyticsParam>().firstOrNull() ?: return@mapNotNull null
            val key = annotation.value
            // The Kotlin backing fields are private, so reflection must open them first.
            field.isAccessible = true
            // Enums and Joda dates become strings; a null field value drops its key.
            val value = when (val fieldValue = field.get(this)) {
                is Enum<*> -> EnumNames.format(fieldValue.name)
                is LocalDate -> DateFormatter.formatLocalDate(fieldValue)
                is DateTime -> DateFormatter.formatDateTime(fieldValue)
                else -> fieldValue
            } ?: return@mapNotNull null
            key to value
        }
            .fold(mutableMapOf()) { acc, (key, value) ->
                acc[key] = value
                acc
            }
    }

    val parametersBundle: android.os.Bundle by lazy {
        val bundle = android.os.Bundle()
        // Only String, Int, Long, Float, Double and Boolean fit; any other type, such as
        // BigDecimal, throws IllegalStateException.
        parameters.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> error("Unknown value type: ${value::class}")
            }
        }
        bundle
    }
}
