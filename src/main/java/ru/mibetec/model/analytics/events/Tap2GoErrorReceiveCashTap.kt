/*
 * Tap2Go error receive-cash tap event, carrying oid under order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoErrorReceiveCashTap(@AnalyticsParam("order_id") val oid: String) : Event("tap2go_error_receive_cash_tap")
