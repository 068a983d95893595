/*
 * Sets the nested router's root screen for the route flow, turning a requested order page into the
 * home page to open.
 */
package com.zenberel.delivery.ui.contract.flow

import com.zenberel.delivery.ui.contract.home.RouteHomePage
import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.MvpView
import navigation.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class RouteFlowPresenter(
    private val screenFactory: RouteFlowScreenFactory,
    router: Router,
) : BaseMoxyFlowPresenter<MvpView>(router) {
    private var pendingPage: OrderPage? = null
    private var viewAttached = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A page requested before the first attach is applied here; with none, createScreen
        // receives null. Example: showPage(COMPLETED) before attach opens COMPLETED_ORDERS.
        router.newRootScreen(screenFactory.createScreen(pendingPage?.toRouteHomePage()))
        viewAttached = true
    }

    fun showPage(page: OrderPage) {
        if (viewAttached) {
            router.newRootScreen(screenFactory.createScreen(page.toRouteHomePage()))
        } else {
            pendingPage = page
        }
    }

    /**
     * Only COMPLETED has its own page; every other order page maps to CONTRACT_ROUTE.
     */
    private fun OrderPage.toRouteHomePage(): RouteHomePage {
        return when (this) {
            OrderPage.COMPLETED -> RouteHomePage.COMPLETED_ORDERS
            else -> RouteHomePage.CONTRACT_ROUTE
        }
    }
}
