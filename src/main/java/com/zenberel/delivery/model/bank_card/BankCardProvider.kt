package com.zenberel.delivery.model.bank_card

import bankcard.BankCardBindingPage
import bankcardapi.BankCardApi
import api.error.ApiError
import mj.a_2
import mj.t_2
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.courier.CourierProvider

/**
 * Bank card operations backed by [BankCardApi].
 */
class BankCardProvider(private val bankCardApi: BankCardApi, private val provider: CourierProvider) : BankCardService {
    /**
     * Requests a contents of a bank card binding page.
     */
    override fun requestBankCardBindingPage(): t_2<BankCardBindingPage> =
        bankCardApi.requestBankCardBindingPage()
                // refresh courier data once the response arrives
                .p {
                    provider.refreshCourier()
                }
                .z { response ->
                    BankCardBindingPage(response)
                }

    /**
     * Unbinds a bank card from a courier account.
     */
    override fun unbindBankCard(): a_2 =
        bankCardApi.unbindBankCard()
                // refresh courier data once the response arrives
                .p {
                    // The refresh is chained before the success check and does not look at
                    // isSuccessful().
                    provider.refreshCourier()
                }
                .t { response ->
                    if (response.isSuccessful())
                        // Any response that is not successful becomes an ApiException carrying
                        // only UNKNOWN_ERROR, so server-side error details are not passed on.
                        a_2.i()
                    else
                        a_2.t(ApiException(ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))))
                }
}
