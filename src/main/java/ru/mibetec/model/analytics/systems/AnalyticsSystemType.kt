package ru.mibetec.model.analytics.systems

/**
 * Enumerates the five analytics backends an AnalyticsSystem reports through its type property.
 */
enum class AnalyticsSystemType {
    ADJUST,
    DRY_RUN,
    FACEBOOK,
    FIREBASE,
    POSTHOG
}
