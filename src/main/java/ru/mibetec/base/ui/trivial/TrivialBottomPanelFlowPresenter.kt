package ru.mibetec.base.ui.trivial

import navigation.Router
import com.github.terrakok.cicerone.Screen

import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialBottomPanelFlowPresenter(
    innerRouter: Router,
    private val initialScreen: Screen?,
    private val onDismissed: () -> Unit,
) : BaseMoxyFlowPresenter<TrivialBottomPanelFlowView>(innerRouter) {
    fun onPanelShown() {
        viewState.showLoading()
    }

    /**
     * onDismissed runs before the view is dismissed.
     */
    fun onPanelCollapsed() {
        onDismissed.invoke()
        viewState.dismiss()
    }

    fun onBackPressed() {
        viewState.showLoading()
    }

    /**
     * Moxy calls this once per presenter, so the initial screen is not added again when a view
     * reattaches. A flow restored after the process was killed has no initial screen: its root
     * screen was restored with it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initialScreen?.let { router.newRootScreen(it) }
    }
}
