/*
 * Builds the waiting-page flow presenter and connects it to the fragment's nested Cicerone router.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import navigation.Router
import presentation.PresenterFactory

class WaitingPageFlowPresenterFactory : PresenterFactory<WaitingPageFlowFragment>() {

    fun create(fragment: WaitingPageFlowFragment, screenFactory: ScreenFactory): WaitingPageFlowPresenter {
        // Passes the fragment's innerCicerone router, so screens go onto the flow's own navigation
        // stack.
        return WaitingPageFlowPresenter(
            screenFactory,
            fragment.innerCicerone.router
        )
    }

}
