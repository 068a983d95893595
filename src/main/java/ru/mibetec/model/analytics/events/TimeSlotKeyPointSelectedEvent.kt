/*
 * Singleton event with no parameters, reported under the name time_slot_key_point_selected.
 */
package ru.mibetec.model.analytics.events

object TimeSlotKeyPointSelectedEvent : Event("time_slot_key_point_selected")
