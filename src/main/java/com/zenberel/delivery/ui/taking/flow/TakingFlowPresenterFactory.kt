package com.zenberel.delivery.ui.taking.flow

import navigation.Router
import presentation.PresenterFactory

class TakingFlowPresenterFactory : PresenterFactory<TakingFlowFragment>() {

    /**
     * Throws ClassCastException when innerCicerone.router returns anything other than a Router.
     */
    fun createPresenter(
        fragment: TakingFlowFragment,
        takingFlowScreenFactory: TakingFlowScreenFactory
    ) = TakingFlowPresenter(
        takingFlowScreenFactory,
        fragment.innerCicerone.router
    )
}
