/*
 * Parameterless singleton event; nothing but the name reaches Event.
 */
package ru.mibetec.model.analytics.events

object LocatorGoogleOk : Event("locator_google_ok")
