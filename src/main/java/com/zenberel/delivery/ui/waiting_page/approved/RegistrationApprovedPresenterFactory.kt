/*
 * Builds a RegistrationApprovedPresenter from a waiting-page provider and strings passed in by the
 * caller, and is typed to RegistrationApprovedFragment through PresenterFactory.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import ru.mibetec.base.resource.strings.Strings
import presentation.PresenterFactory

class RegistrationApprovedPresenterFactory : PresenterFactory<RegistrationApprovedFragment>() {

    fun createPresenter(
        waitingPageProvider: WaitingPageProviderContract,
        strings: Strings,
    ): RegistrationApprovedPresenter {
        return RegistrationApprovedPresenter(
            waitingPageProvider = waitingPageProvider,
            strings = strings,
        )
    }
}
