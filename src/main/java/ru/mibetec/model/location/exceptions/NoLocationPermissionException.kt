package ru.mibetec.model.location.exceptions

/**
 * The app has no permission to read the location.
 */
class NoLocationPermissionException : Exception()
