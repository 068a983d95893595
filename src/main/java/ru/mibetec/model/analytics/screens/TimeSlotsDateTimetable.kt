/*
 * Parameterless time slots screen singleton, named time_slots_date_timetable.
 */
package ru.mibetec.model.analytics.screens

object TimeSlotsDateTimetable : Screen(category = "time_slots", name = "time_slots_date_timetable")
