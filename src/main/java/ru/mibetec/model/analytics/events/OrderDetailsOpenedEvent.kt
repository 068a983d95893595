/*
 * Event that sends an OrderEvents.OrderType under key type and an OrderEvents.Source under key
 * source.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderDetailsOpenedEvent(
    @AnalyticsParam("type") val type: OrderEvents.OrderType,
    @AnalyticsParam("source") val source: OrderEvents.Source
): Event("order_details_opened")
