/*
 * Builds WaitingForApprovalPresenter from its three dependencies. It reorders the arguments into
 * the constructor's order: config, provider, strings.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource

class WaitingForApprovalPresenterFactory : PresenterFactory<WaitingForApprovalFragment>() {
    fun createPresenter(
        appConfigProvider: AppConfigSource,
        strings: Strings,
        waitingPageProvider: WaitingPageProviderContract,
    ): WaitingForApprovalPresenter =
        WaitingForApprovalPresenter(appConfigProvider, waitingPageProvider, strings)
}
