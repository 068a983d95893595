/*
 * Enumerates five check-in method values, none carrying data.
 */
package ru.mibetec.model.analytics.events

enum class CheckInMethod {
    PLACE_PHOTO, SIGNATURE, CODE, BACK_PAYMENT, COD
}
