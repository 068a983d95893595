package com.zenberel.delivery.ui.taking.flow

import com.zenberel.delivery.ui.taking.home.OrderPage
import j5.n_2

interface TakingFlowScreenFactory {
    /**
     * initialOrderPage is null when no page was requested before the flow first attached.
     */
    fun createScreen(initialOrderPage: OrderPage?): n_2
}
