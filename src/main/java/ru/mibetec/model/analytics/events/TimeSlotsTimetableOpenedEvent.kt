/*
 * Singleton event with no parameters, reported under the name time_slots_timetable_opened.
 */
package ru.mibetec.model.analytics.events

object TimeSlotsTimetableOpenedEvent : Event("time_slots_timetable_opened")
