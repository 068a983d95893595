/*
 * Builds a BannedPresenter by passing its eight dependencies straight to the constructor in
 * declaration order. It adds no logic of its own. The type parameter ties the factory to
 * BannedFragment through PresenterFactory.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import presentation.PresenterFactory
import navigation.Router
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class BannedPresenterFactory : PresenterFactory<BannedFragment>() {

    /**
     * The parameter order must match the BannedPresenter constructor, because the arguments are
     * passed by position.
     */
    fun createPresenter(
        appConfigProvider: AppConfigSource,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatterContact: DateFormatterContract,
        strings: Strings,
        waitingPageProvider: WaitingPageProviderContract,
        screenFactory: ScreenFactory,
        router: Router,
        courierProvider: CourierProvider,
    ): BannedPresenter {
        return BannedPresenter(
            appConfigProvider,
            currencyFormatUtils,
            dateFormatterContact,
            strings,
            waitingPageProvider,
            screenFactory,
            router,
            courierProvider,
        )
    }
}
