/*
 * Describes a statistics request by length and start. Equal periods compare equal, so they act as
 * one key in the provider's resource map.
 */
package ru.mibetec.model.courier.statistics.local

import org.joda.time.LocalDate

/**
 * Describes period for which to get statistics
 */
data class CourierStatisticsPeriod(val length: Length, val start: PeriodStart) {
    enum class Length() {
        DAY, MONTH, WEEK
    }

    sealed interface PeriodStart {
        val date: LocalDate?

        object UnboundedStart : PeriodStart {
            // A null date means the request carries no start date.
            override val date: LocalDate? = null
        }

        data class Specific(override val date: LocalDate) : PeriodStart
    }
}
