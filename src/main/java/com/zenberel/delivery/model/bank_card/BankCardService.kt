package com.zenberel.delivery.model.bank_card

import bankcard.BankCardBindingPage
import mj.a_2
import mj.t_2

/**
 * Bank card operations.
 */
interface BankCardService {

    /**
     * Requests a contents of a bank card binding page.
     */
    fun requestBankCardBindingPage(): t_2<BankCardBindingPage>

    /**
     * Unbinds a bank card from a courier account.
     */
    fun unbindBankCard(): a_2
}
