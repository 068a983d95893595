package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * тап по свитчеру карты/списка
 */
class OrderListMapSwitcherTap(
    @AnalyticsParam("position")
    val position: OrderSwitchPosition,
) : Event("order_list_map_switcher_tap")
