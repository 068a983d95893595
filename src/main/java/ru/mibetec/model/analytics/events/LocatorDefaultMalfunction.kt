/*
 * Singleton event without parameters, relying on Event's defaults beyond its name.
 */
package ru.mibetec.model.analytics.events

object LocatorDefaultMalfunction : Event("locator_default_malfunction")
