/*
 * Singleton event with no parameters, built from its name alone.
 */
package ru.mibetec.model.analytics.events

object LocatorGoogleRecovered : Event("locator_google_recovered")
