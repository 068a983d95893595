package ru.mibetec.base.ui.trivial

import navigation.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

/**
 * The Flow presenter for Trivial Fullscreen Dialog Flow.
 */
class TrivialFullscreenDialogFlowPresenter(
    innerRouter: Router,
    private val initialScreen: Screen?,
    private val onDismissed: () -> Unit
) : BaseMoxyFlowPresenter<TrivialFullscreenDialogFlowView>(innerRouter) {

    /**
     * Close the flow.
     */
    fun closeAndDismiss() {
        // The callback always runs before the view is dismissed, so it still sees the flow open.
        onDismissed()
        viewState.dismiss()
    }

    /**
     * Handle back button press.
     */
    fun onBackPressed() {
        onDismissed()
        viewState.dismiss()
    }

    /**
     * initialScreen is made once per presenter by invoking the fragment's stored root screen
     * factory; a flow restored after the process was killed has none, its root screen was
     * restored with it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first screen should be set up only once. It shouldn't be re-set on configuration
        // change.
        initialScreen?.let { router.newRootScreen(it) }
    }
}
