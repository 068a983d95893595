/*
 * Base type for analytics user properties: key, string value, set or set-once behavior, and target
 * systems, defaulting to Firebase and Adjust.
 */
package ru.mibetec.model.analytics.properties

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

abstract class UserProperty(
    val key: String,
    val value: String,
    val behavior: Behavior = Behavior.SET,
    val systems: List<AnalyticsSystemType> = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.ADJUST),
) {
    enum class Behavior { SET, SET_ONCE }
}
