/*
 * Singleton event with no parameters, reported under the name location_update_before_checkin.
 */
package ru.mibetec.model.analytics.events

object LocationUpdateBeforeCheckinEvent : Event("location_update_before_checkin")
