/*
 * Builds WaitingPageRootPresenter from the authorization manager, waiting-page provider and
 * courier provider the caller passes; the PresenterFactory2 base is typed by the fragment this
 * presenter serves.
 */
package com.zenberel.delivery.ui.waiting_page.root

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import presentation.PresenterFactory2
import ru.mibetec.model.courier.CourierProvider

class WaitingPageRootPresenterFactory : PresenterFactory2<WaitingPageRootFragment>() {
    fun createPresenter(
        manager: AuthorizationProvider,
        provider: WaitingPageProviderContract,
        courierProvider: CourierProvider
    ): WaitingPageRootPresenter {
        return WaitingPageRootPresenter(manager, provider, courierProvider)
    }
}
