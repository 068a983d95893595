/*
 * Holds the fixed 15-minute cap on location age, exposed in milliseconds.
 */
package ru.mibetec.model.location

import java.util.concurrent.TimeUnit

object LocationConstants {
    private val MAX_LOCATION_AGE_MILLIS = TimeUnit.MINUTES.toMillis(15)

    val maxLocationAgeMillis: Long
        get() = MAX_LOCATION_AGE_MILLIS
}
