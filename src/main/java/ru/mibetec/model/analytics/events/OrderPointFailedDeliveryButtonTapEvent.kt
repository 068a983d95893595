/*
 * Logs a tap on the failed-delivery button, passing only the order id and no point id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointFailedDeliveryButtonTapEvent(
    @field:AnalyticsParam("order_id") val orderId: String
) : Event(
    name = "order_point_failed_delivery_button_tap"
)
