/*
 * Creates the route home screen for the route flow, forwarding the optional initial page as is, so
 * a null page reaches RouteHomeScreen unchanged.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.contract.flow.RouteFlowScreenFactory
import com.zenberel.delivery.ui.contract.home.RouteHomePage
import com.zenberel.delivery.ui.contract.home.RouteHomeScreen

class HomePageFactory : RouteFlowScreenFactory {
    override fun createScreen(initialPage: RouteHomePage?): RouteHomeScreen {
        return RouteHomeScreen(initialPage)
    }
}
