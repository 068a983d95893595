/*
 * Singleton event with no parameters, reported under the name time_slots_filters_opened.
 */
package ru.mibetec.model.analytics.events

object TimeSlotsFiltersOpenedEvent : Event("time_slots_filters_opened")
