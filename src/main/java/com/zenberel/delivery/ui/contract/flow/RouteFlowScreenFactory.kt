/*
 * Contract for the Cicerone screen that roots the route flow; initialPage is null when no page was
 * requested.
 */
package com.zenberel.delivery.ui.contract.flow

import com.zenberel.delivery.ui.contract.home.RouteHomePage
import com.github.terrakok.cicerone.Screen

interface RouteFlowScreenFactory {
    fun createScreen(initialPage: RouteHomePage?): Screen
}
