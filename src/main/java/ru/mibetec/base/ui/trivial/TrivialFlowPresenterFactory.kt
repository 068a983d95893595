package ru.mibetec.base.ui.trivial

import navigation.Router
import presentation.PresenterFactory

class TrivialFlowPresenterFactory : PresenterFactory<TrivialFlowFragment>() {
    /**
     * The initial screen is built from the ScreenBuilder read from fragment arguments.
     */
    fun createPresenter(fragment: TrivialFlowFragment) =
        TrivialFlowPresenter(fragment.innerCicerone.router, fragment.initialScreenBuilder.build())
}
