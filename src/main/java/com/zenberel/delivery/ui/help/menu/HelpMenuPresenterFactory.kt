/*
 * Creates a HelpMenuPresenter from the supplied dependencies and takes the HelpType from the
 * fragment, so each fragment's help type decides what the presenter loads.
 */
package com.zenberel.delivery.ui.help.menu

import com.zenberel.delivery.model.help.HelpDataSource
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider

class HelpMenuPresenterFactory : PresenterFactory2<HelpMenuFragment>() {
    /**
     * The parameters are in a different order than the presenter constructor. The call below maps
     * them by position, so keep the two orders in step when editing.
     */
    fun provideHelpMenuPresenter(
        fragment: HelpMenuFragment,
        helpProvider: HelpDataSource,
        waitingPageProvider: WaitingPageProviderContract,
        serverLocaleProvider: ServerLocaleProvider,
        strings: Strings,
        courierProvider: CourierProvider
    ) = HelpMenuPresenter(
        courierProvider,
        helpProvider,
        waitingPageProvider,
        serverLocaleProvider,
        strings,
        fragment.helpType
    )
}
