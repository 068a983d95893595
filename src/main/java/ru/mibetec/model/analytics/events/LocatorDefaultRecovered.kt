/*
 * Singleton event with no parameters, built from its name alone.
 */
package ru.mibetec.model.analytics.events

object LocatorDefaultRecovered : Event("locator_default_recovered")
