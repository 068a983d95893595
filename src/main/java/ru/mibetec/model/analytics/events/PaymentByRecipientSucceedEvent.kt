/*
 * Event reported as payment_by_recipient_succeed; the order id is sent under key order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class PaymentByRecipientSucceedEvent(
    @AnalyticsParam("order_id")
    val oid: String
) : Event("payment_by_recipient_succeed")
