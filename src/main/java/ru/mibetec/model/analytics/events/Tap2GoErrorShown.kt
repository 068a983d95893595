/*
 * Event for showing a Tap2Go error, carrying oid under order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoErrorShown(@AnalyticsParam("order_id") val oid: String) : Event("tap2go_error_shown")
