/*
 * Tap2Go error pay-by-link tap event, carrying oid under order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoErrorPayByLinkTap(@AnalyticsParam("order_id") val oid: String)
    : Event("tap2go_error_pay_by_link_tap")
