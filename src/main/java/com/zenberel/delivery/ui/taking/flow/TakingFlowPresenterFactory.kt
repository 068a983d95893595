package com.zenberel.delivery.ui.taking.flow

import j5.m_2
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
        fragment.navigation().b() as m_2
    )
}
