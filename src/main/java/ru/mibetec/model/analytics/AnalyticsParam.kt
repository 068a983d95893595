package ru.mibetec.model.analytics

/**
 * Marks a field of an [ru.mibetec.model.analytics.events.Event] or [ru.mibetec.model.analytics.screens.Screen]
 * as an analytics parameter; [value] is the parameter key. Read by reflection from the backing field.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsParam(val value: String)
