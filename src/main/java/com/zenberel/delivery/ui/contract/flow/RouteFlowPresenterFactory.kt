/*
 * Builds the route flow presenter, giving it the screen factory and the router of the fragment's
 * inner Cicerone, so navigation stays inside that fragment's container.
 */
package com.zenberel.delivery.ui.contract.flow

import presentation.PresenterFactory

class RouteFlowPresenterFactory : PresenterFactory<RouteFlowFragment>() {
    fun createPresenter(
        fragment: RouteFlowFragment,
        routeFlowScreenFactoryContract: RouteFlowScreenFactory,
    ): RouteFlowPresenter {
        return RouteFlowPresenter(routeFlowScreenFactoryContract, fragment.innerCicerone.router)
    }
}
