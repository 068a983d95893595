/*
 * Builds the dialog flow's presenter from the fragment's inner router, its dismiss callback and a
 * root screen made by invoking the stored factory, or null when there is no factory.
 */
package ru.mibetec.base.ui.trivial

import navigation.Router
import presentation.PresenterFactory

class TrivialFullscreenDialogFlowPresenterFactory : PresenterFactory<TrivialFullscreenDialogFlowFragment>() {
    fun createPresenter(fragment: TrivialFullscreenDialogFlowFragment) =
        TrivialFullscreenDialogFlowPresenter(
            fragment.innerCicerone.router,
            fragment.initialScreenFactory?.invoke(),
            fragment.onDismissed
        )
}
