package ru.mibetec.base.ui.trivial

import moxy.MvpView
import navigation.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

/**
 * The presenter of a trivial flow.
 *
 * @property initialScreen The initial screen to set it up as a first one.
 */
class TrivialFlowPresenter(
    innerRouter: Router,
    private val initialScreen: Screen,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter) {

    /**
     * initialScreen is built by TrivialFlowPresenterFactory from the builder in the fragment
     * arguments.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first screen should be set up only once. It shouldn't be re-set on configuration
        // change.
        router.newRootScreen(initialScreen)
    }
}
