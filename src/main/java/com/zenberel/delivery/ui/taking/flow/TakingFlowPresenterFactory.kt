package com.zenberel.delivery.ui.taking.flow

import navigation.Router
import presentation.PresenterFactory

class TakingFlowPresenterFactory : PresenterFactory<TakingFlowFragment>() {

    /**
     * Throws ClassCastException when navigation().b() returns anything other than an m_2.
     */
    fun createPresenter(
        fragment: TakingFlowFragment,
        takingFlowScreenFactory: TakingFlowScreenFactory
    ) = TakingFlowPresenter(
        takingFlowScreenFactory,
        fragment.innerCicerone.router
    )
}
