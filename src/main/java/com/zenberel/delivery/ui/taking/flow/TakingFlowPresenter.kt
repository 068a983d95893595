package com.zenberel.delivery.ui.taking.flow

import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.MvpView
import navigation.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TakingFlowPresenter(
    private val screenFactory: TakingFlowScreenFactory,
    router: Router,
) : BaseMoxyFlowPresenter<MvpView>(router) {
    // Page requested before the first view attach; it becomes the initial screen
    private var pendingPage: OrderPage? = null
    private var initialized: Boolean = false

    /**
     * Before the first view attach the page is only stored; later calls build a screen and pass it
     * to router.newRootScreen at once.
     */
    fun showPage(page: OrderPage) {
        if (initialized) {
            router.newRootScreen(screenFactory.createScreen(page))
        } else {
            pendingPage = page
        }
    }

    /**
     * createScreen receives null when no page was requested beforehand.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.newRootScreen(screenFactory.createScreen(pendingPage))
        initialized = true
    }
}
