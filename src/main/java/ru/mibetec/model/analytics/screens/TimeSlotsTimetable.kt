/*
 * Parameterless time slots screen singleton, named time_slots_timetable.
 */
package ru.mibetec.model.analytics.screens

object TimeSlotsTimetable : Screen(category = "time_slots", name = "time_slots_timetable")
