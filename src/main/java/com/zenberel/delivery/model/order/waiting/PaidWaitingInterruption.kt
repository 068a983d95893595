/*
 * Immutable record tying an order id and an address id to a timestamp.
 */
package com.zenberel.delivery.model.order.waiting

import org.joda.time.DateTime

data class PaidWaitingInterruption(
        val orderId: String,
        val addressId: String,
        val timestamp: DateTime
)
