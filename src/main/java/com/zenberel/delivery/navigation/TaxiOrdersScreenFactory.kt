/*
 * Creates the taxi orders screen for its flow and passes through the optional starting order page,
 * which may be null.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersScreen
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreenFactory

class TaxiOrdersScreenFactory : TaxiOrdersFlowScreenFactory {
    override fun createScreen(initialOrderPage: OrderPage?): TaxiOrdersScreen {
        return TaxiOrdersScreen(initialOrderPage)
    }
}
