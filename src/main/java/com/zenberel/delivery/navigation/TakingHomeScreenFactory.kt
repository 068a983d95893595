/*
 * Creates the order page screen for the taking flow, optionally starting on a given order page. A
 * null page is passed through.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.taking.flow.TakingFlowScreenFactory
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taking.home.OrderPageScreen

class TakingHomeScreenFactory : TakingFlowScreenFactory {
    override fun createScreen(initialOrderPage: OrderPage?): OrderPageScreen {
        return OrderPageScreen(initialOrderPage)
    }
}
