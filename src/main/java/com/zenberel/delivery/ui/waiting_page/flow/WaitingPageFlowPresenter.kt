/*
 * Flow presenter that sends its router to a screen built by the factory as soon as a view
 * attaches.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import moxy.MvpView
import navigation.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class WaitingPageFlowPresenter(
    private val screenFactory: ScreenFactory,
    router: Router
) : BaseMoxyFlowPresenter<MvpView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on the first attach, so recreated views don't push the screen again.
        router.navigateTo(screenFactory.createScreen())
    }
}
