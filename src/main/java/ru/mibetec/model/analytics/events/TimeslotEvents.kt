/*
 * Nests two timeslot enums, a booking Status and a filter apply reason.
 */
package ru.mibetec.model.analytics.events

class TimeslotEvents {

    enum class Status {
        AVAILABLE,
        BOOKED
    }

    enum class FilterApplyReason {
        MANUAL,
        PRESAVED
    }
}
