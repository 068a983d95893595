/*
 * DepartTimerState is the state the depart timer can be in. It either counts toward a late time or
 * toward a fine.
 */
package com.zenberel.delivery.ui.order_bottom_button

import org.joda.time.DateTime
import org.joda.time.Duration

sealed class DepartTimerState {
    data class UntilDateEnd(
        val lateDateTime: DateTime?,
        val travelDuration: Duration?,
    ) : DepartTimerState()

    data class UntilFine(
        val isDepartPenaltyFeeExists: Boolean
    ) : DepartTimerState()
}
