package ru.mibetec.model.location.exceptions

/**
 * The location taken for a check-in can't be used: none was found, or it is too far away
 * ([TooFarLocationException]).
 */
open class InvalidCheckInLocationException : Exception()
