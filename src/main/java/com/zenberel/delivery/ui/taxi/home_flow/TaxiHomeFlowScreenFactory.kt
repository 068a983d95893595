package com.zenberel.delivery.ui.taxi.home_flow

import j5.Screen

/**
 * Called once, when the flow presenter first attaches a view.
 */
interface TaxiHomeFlowScreenFactory {
    fun createScreen(): Screen
}
