/*
 * Singleton event with no parameters, reported under the name location_update_failed.
 */
package ru.mibetec.model.analytics.events

object LocationUpdateFailedEvent: Event("location_update_failed")
