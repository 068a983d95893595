/*
 * Drives the taxi home flow by making the factory's screen the nested router's root on first view
 * attach.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import navigation.Router
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TaxiHomeFlowPresenter(
    private val screenFactory: TaxiHomeFlowScreenFactory,
    router: Router
) : BaseMoxyFlowPresenter<MvpView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Opens the flow's first screen as its root
        router.newRootScreen(screenFactory.createScreen())
    }
}
