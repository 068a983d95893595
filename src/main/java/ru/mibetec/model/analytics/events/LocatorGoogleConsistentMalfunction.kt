/*
 * Parameterless singleton event; only its name is passed to Event.
 */
package ru.mibetec.model.analytics.events

object LocatorGoogleConsistentMalfunction : Event("locator_google_consistent_malfunction")
