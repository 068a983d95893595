/*
 * Builds the orders flow root screen; a null page means none was requested early.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import com.zenberel.delivery.ui.taking.home.OrderPage

import com.github.terrakok.cicerone.Screen

interface TaxiOrdersFlowScreenFactory {
    fun createScreen(initialOrderPage: OrderPage?): Screen
}
