package com.zenberel.delivery.model.timeslots

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Specification for composing a confirmation message shown to a courier before
 * they confirm the cancellation of the time slot
 */
data class CancellationConfirmationMessageSpec(
    val startDateTime: DateTime,
    val applyDateTime: DateTime,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val chargeAbandonFeeAsLate: Boolean
)
