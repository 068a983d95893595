package ru.mibetec.model.location.exceptions

/**
 * No location could be obtained in time; [cause] is the locator's error.
 */
class LocationUnavailableException(cause: Throwable? = null) : Exception(cause)
