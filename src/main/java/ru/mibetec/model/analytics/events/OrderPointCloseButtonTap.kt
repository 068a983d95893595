package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * тап по кнопке закрытия флоу манипуляций по точке маршрута
 */
class OrderPointCloseButtonTap(
    @AnalyticsParam("order_id")
    val orderId: String,
    @AnalyticsParam("point_id")
    val pointId: String,
    @AnalyticsParam("index")
    val index: Int
) :
    Event("order_point_close_button_tap")
