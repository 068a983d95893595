/*
 * Departure-button tap event carrying only the order id as order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointDepartureButtonTap(
    @AnalyticsParam("order_id") val orderId: String
) : Event("order_point_departure_button_tap")
