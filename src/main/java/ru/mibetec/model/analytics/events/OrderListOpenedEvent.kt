/*
 * Event that sends an OrderEvents.OrderType under key type and a ProfileEvents.WorkingStatus under
 * key user_working_status.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderListOpenedEvent(
    @AnalyticsParam("type") val type: OrderEvents.OrderType,
    @AnalyticsParam("user_working_status") val workingStatus: ProfileEvents.WorkingStatus
): Event("order_list_opened")
