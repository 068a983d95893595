/*
 * Parameterless singleton event; only its name is passed to Event.
 */
package ru.mibetec.model.analytics.events

object LocatorDefaultConsistentMalfunction : Event("locator_default_consistent_malfunction")
