/*
 * Parameterless singleton event; nothing but the name reaches Event.
 */
package ru.mibetec.model.analytics.events

object LocatorDefaultOk : Event("locator_default_ok")
