package com.zenberel.delivery.ui.taking.flow

import com.zenberel.delivery.ui.taking.home.OrderPage
import j5.m_2
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TakingFlowPresenter(
    private val screenFactory: TakingFlowScreenFactory,
    router: m_2,
) : BaseMoxyFlowPresenter<Any>(router) {
    // Page requested before the first view attach; it becomes the initial screen
    private var pendingPage: OrderPage? = null
    private var initialized: Boolean = false

    /**
     * Before the first view attach the page is only stored; later calls build a screen and pass it
     * to router.i at once.
     */
    fun showPage(page: OrderPage) {
        if (initialized) {
            router.i(screenFactory.createScreen(page))
        } else {
            pendingPage = page
        }
    }

    /**
     * createScreen receives null when no page was requested beforehand.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.i(screenFactory.createScreen(pendingPage))
        initialized = true
    }
}
