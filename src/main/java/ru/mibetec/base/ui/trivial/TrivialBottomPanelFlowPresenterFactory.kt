package ru.mibetec.base.ui.trivial

import navigation.Router
import presentation.PresenterFactory

class TrivialBottomPanelFlowPresenterFactory : PresenterFactory<TrivialBottomPanelFlowFragment>() {
    /**
     * The initial screen is built here by invoking the fragment's factory, once per presenter
     * creation; a fragment restored after the process was killed has neither factory nor callback.
     */
    fun createPresenter(fragment: TrivialBottomPanelFlowFragment) =
        TrivialBottomPanelFlowPresenter(
            fragment.innerCicerone.router,
            fragment.initialScreenFactory?.invoke(),
            fragment.onDismissed
        )
}
