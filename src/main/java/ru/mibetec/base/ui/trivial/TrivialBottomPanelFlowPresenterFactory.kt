package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import presentation.PresenterFactory

class TrivialBottomPanelFlowPresenterFactory : PresenterFactory<TrivialBottomPanelFlowFragment>() {
    /**
     * The initial screen is built here by invoking the fragment's factory, once per presenter
     * creation.
     */
    fun createPresenter(fragment: TrivialBottomPanelFlowFragment) =
        TrivialBottomPanelFlowPresenter(
            fragment.innerCicerone.b() as Router,
            fragment.initialScreenFactory.invoke(),
            fragment.onDismissedRaw as () -> Unit
        )
}
