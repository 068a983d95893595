/*
 * Parameterless time slots screen singleton, named time_slots_shift_details.
 */
package ru.mibetec.model.analytics.screens

object TimeSlotsShiftDetails : Screen(category = "time_slots", name = "time_slots_shift_details")
