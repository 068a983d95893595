/*
 * Builds the bank card service by getting a BankCardApi from the ApiBuilder and pairing it with
 * the courier provider.
 */
package com.zenberel.delivery.model.bank_card

import api.ApiBuilder
import bankcardapi.BankCardApi
import ru.mibetec.model.courier.CourierProvider

/**
 * Factory to create bank card providers.
 */
class BankCardProviderFactory {

    fun create(builder: ApiBuilder, provider: CourierProvider): BankCardService =
        BankCardProvider(builder.getApi(BankCardApi::class, "BankCardApi"), provider)
}
