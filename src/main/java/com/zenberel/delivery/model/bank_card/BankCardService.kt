package com.zenberel.delivery.model.bank_card

import bankcard.BankCardBindingPage
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Bank card operations.
 */
interface BankCardService {

    /**
     * Requests a contents of a bank card binding page.
     */
    fun requestBankCardBindingPage(): Single<BankCardBindingPage>

    /**
     * Unbinds a bank card from a courier account.
     */
    fun unbindBankCard(): Completable
}
