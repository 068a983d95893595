/*
 * Builds a ResubmitRequisitesPresenter by passing the given provider and strings straight to its
 * constructor, with no extra setup and no caching between calls.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import ru.mibetec.base.resource.strings.Strings
import presentation.PresenterFactory

class ResubmitRequisitesPresenterFactory : PresenterFactory<ResubmitRequisitesFragment>() {
    fun createPresenter(
        waitingPageProvider: WaitingPageProviderContract,
        strings: Strings
    ): ResubmitRequisitesPresenter {
        return ResubmitRequisitesPresenter(waitingPageProvider, strings)
    }
}
