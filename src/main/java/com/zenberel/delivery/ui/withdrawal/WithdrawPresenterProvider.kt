/*
 * Factory for the withdrawal presenter, tied to WithdrawFragment through PresenterFactory.
 */
package com.zenberel.delivery.ui.withdrawal

import bank.BankAccount
import com.github.terrakok.cicerone.Router
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class WithdrawPresenterProvider : PresenterFactory<WithdrawFragment>() {

    /**
     * Passes all six dependencies straight to the WithdrawPresenter constructor in the same order,
     * so it must change whenever that constructor's parameter list changes.
     */
    fun createPresenter(
        appConfigProvider: AppConfigSource,
        bankProviderContract: BankAccount,
        currencyFormatUtils: CurrencyFormatUtils,
        router: Router,
        strings: Strings,
        courierProvider: CourierProvider
    ) = WithdrawPresenter(
        appConfigProvider,
        bankProviderContract,
        currencyFormatUtils,
        router,
        strings,
        courierProvider
    )
}
