/*
 * Event that sends order type, working status and an OrderEvents.RefreshType under keys type,
 * user_working_status and refresh_type, the first two matching the keys used by the list-opened
 * event.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderListRefreshedEvent(
    @AnalyticsParam("type") val type: OrderEvents.OrderType,
    @AnalyticsParam("user_working_status") val workingStatus: ProfileEvents.WorkingStatus,
    @AnalyticsParam("refresh_type") val refreshType: OrderEvents.RefreshType
): Event("order_list_refreshed")
