/*
 * Sets the root screen of the orders flow, holding back any page requested before the view first
 * attaches and replacing the whole stack for later requests.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import com.zenberel.delivery.ui.taking.home.OrderPage

import navigation.Router

import moxy.MvpView

import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TaxiOrdersFlowPresenter(
    private val screenFactory: TaxiOrdersFlowScreenFactory,
    router: Router,
) : BaseMoxyFlowPresenter<MvpView>(router) {
    private var isFirstViewAttached = false

    // Page requested before the first view attach; opened once the view is attached
    private var pendingPage: OrderPage? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // pendingPage is null unless openOrderPage ran earlier; of several early calls only the
        // last page is used.
        router.newRootScreen(screenFactory.createScreen(pendingPage))

        isFirstViewAttached = true
    }

    fun openOrderPage(page: OrderPage) {
        if (isFirstViewAttached) {
            router.newRootScreen(screenFactory.createScreen(page))
        } else {
            pendingPage = page
        }
    }
}
