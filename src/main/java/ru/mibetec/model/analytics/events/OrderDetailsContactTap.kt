package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * тап по кнопке контакта
 */
class OrderDetailsContactTap(
    @AnalyticsParam("order_id")
    val orderId: String
) :
    Event("order_details_contact_tap")
