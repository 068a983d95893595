/*
 * Event reported as tap2go_registration_failed; the order id is sent under key order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoRegistrationFailedEvent(
    @AnalyticsParam("order_id")
    val oid: String
) : Event("tap2go_registration_failed")
