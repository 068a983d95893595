/*
 * Singleton event without parameters, relying on Event's defaults beyond its name.
 */
package ru.mibetec.model.analytics.events

object LocatorGoogleMalfunction : Event("locator_google_malfunction")
