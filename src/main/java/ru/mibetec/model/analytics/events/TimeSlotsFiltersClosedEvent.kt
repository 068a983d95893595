/*
 * Singleton event with no parameters, reported under the name time_slots_filters_closed.
 */
package ru.mibetec.model.analytics.events

object TimeSlotsFiltersClosedEvent : Event("time_slots_filters_closed")
