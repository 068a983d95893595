/*
 * Arrival timing of an order; the empty companion gives a receiver for companion extension
 * functions.
 */
package ru.mibetec.model.order.local

enum class ArrivalStatus {
    ON_TIME,
    LATE,
    EARLY;

    companion object
}
