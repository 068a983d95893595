/*
 * Singleton event with no parameters, reported under the name location_update_helped.
 */
package ru.mibetec.model.analytics.events

object LocationUpdateHelpedEvent : Event("location_update_helped")
