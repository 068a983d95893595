/*
 * Enumerates three reasons a paid waiting timer stopped, as plain constants.
 */
package ru.mibetec.model.analytics.events

enum class PaidWaitingTimerStoppedReason {
    LOCATION_LEFT,
    GEOLOCATION_TURNED_OFF,
    INCORRECT_ADDRESS_COORDINATES
}
