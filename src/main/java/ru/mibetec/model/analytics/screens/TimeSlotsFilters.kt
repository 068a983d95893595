/*
 * Parameterless time slots screen singleton, named time_slots_filters.
 */
package ru.mibetec.model.analytics.screens

object TimeSlotsFilters : Screen(category = "time_slots", name = "time_slots_filters")
