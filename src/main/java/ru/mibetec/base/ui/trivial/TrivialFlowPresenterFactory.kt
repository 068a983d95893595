package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import presentation.PresenterFactory

class TrivialFlowPresenterFactory : PresenterFactory<TrivialFlowFragment>() {
    /**
     * The initial screen is built from the Screen2 read from fragment arguments.
     */
    fun createPresenter(fragment: TrivialFlowFragment) =
        TrivialFlowPresenter(fragment.innerCicerone.b() as Router, fragment.initialScreenBuilder.build())
}
