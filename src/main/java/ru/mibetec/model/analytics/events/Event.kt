/*
 * Gives each analytics event a name, optional per-system names, a repeat behavior and a list of
 * target systems, which is Firebase alone by default. Reflection reads subclass fields marked with
 * AnalyticsParam into parameters, turning enums, dates and BigDecimals into strings.
 * parametersBundle then copies that map into a Bundle. Both properties are computed once, on first
 * access.
 */
package ru.mibetec.model.analytics.events

import android.os.Bundle
import ru.mibetec.base.formatter.date.DateFormatter2
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.utils.EnumNames
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Base class for events
 */
abstract class Event(
    val name: String,
    val alternativeNames: Map<AnalyticsSystemType, String> = emptyMap(),
    val behavior: Behavior = Behavior.REPEATABLE,
    val systems: List<AnalyticsSystemType> = listOf(AnalyticsSystemType.FIREBASE)
) {
    /**
     * A name over 40 characters is only logged as an exception, and construction still completes.
     */
    init {
        if (name.length > 40) {
            Logger2.logException(
                Exception("Event name is too long ($name)")
            )
        }
    }

    // Collects the non-null values of fields annotated with AnalyticsParam, keyed by the annotation value
    val parameters: Map<String, Any> by lazy {
        // declaredFields returns only the runtime class's own fields, so fields declared in a
        // parent class are not scanned.
        this::class.java.declaredFields
            .mapNotNull { field ->
                val analytics =
                    field.annotations.filterIsInstance<AnalyticsParam>().firstOrNull()
                        ?: return@mapNotNull null
                val key = analytics.value

                // Kotlin backing fields are private, so reflective access must be opened before
                // get.
                field.isAccessible = true
                // For example, a BigDecimal of 12.345 becomes "12.35" and an enum name goes
                // through EnumNames.formatName, while a null field stays null.
                val value = field.get(this@Event)?.let { value ->
                    when (value) {
                        is Enum<*> -> EnumNames.formatName(value.name)
                        is LocalDate -> DateFormatter2.formatDate(value)
                        is DateTime -> DateFormatter2.formatDateTime(value)
                        is BigDecimal -> value.setScale(2, RoundingMode.HALF_UP).toPlainString()
                        else -> value
                    }
                }

                // Null values yield no entry, and when two fields map to the same key, associate
                // keeps the last one.
                if (value != null) {
                    key to value
                } else null
            }.associate { it }
    }

    /**
     * A value of any type not listed makes error throw an IllegalStateException while the bundle
     * is first built.
     */
    val parametersBundle: Bundle by lazy {
        Bundle().apply {
            parameters.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    is BigDecimal -> putString(key, value.setScale(2, RoundingMode.HALF_UP).toPlainString())
                    else -> error("Unknown value type: ${value::class}")
                }
            }
        }
    }

    enum class Behavior {
        REPEATABLE,
        SINGLE,
        SINGLE_PER_LAUNCH
    }
}
