package com.zenberel.delivery.ui.taxi.orders_flow

import com.zenberel.delivery.ui.taking.home.OrderPage

import j5.n

interface TaxiOrdersFlowScreenFactory {
    /**
     * The presenter passes null when no page was requested before its first view attach.
     */
    fun createScreen(initialOrderPage: OrderPage?): n
}
