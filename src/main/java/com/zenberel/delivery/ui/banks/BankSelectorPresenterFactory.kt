/*
 * Builds the bank selector presenter, wiring the account's bank list resource and the courier
 * provider into it.
 */
package com.zenberel.delivery.ui.banks

import bank.BankAccount
import ru.mibetec.model.courier.CourierProvider

class BankSelectorPresenterFactory {

    fun createPresenter(
        bankProviderContract: BankAccount,
        courierProvider: CourierProvider
    ): BankSelectorPresenter {
        return BankSelectorPresenter(
            bankProviderContract.bankListResource(),
            courierProvider
        )
    }

}
