package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import presentation.PresenterFactory

class TrivialFullscreenDialogFlowPresenterFactory : PresenterFactory<TrivialFullscreenDialogFlowFragment>() {
    /**
     * The root screen factory is invoked only here, so the root screen exists only once a
     * presenter does.
     */
    fun createPresenter(fragment: TrivialFullscreenDialogFlowFragment) =
        TrivialFullscreenDialogFlowPresenter(
            fragment.innerCicerone.b() as Router,
            fragment.initialScreenFactory.invoke(),
            fragment.onDismissed
        )
}
