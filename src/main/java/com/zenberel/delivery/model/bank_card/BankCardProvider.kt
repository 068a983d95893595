package com.zenberel.delivery.model.bank_card

import bankcard.BankCardBindingPage
import bankcardapi.BankCardApi
import api.error.ApiError
import io.reactivex.Completable
import io.reactivex.Single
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
    override fun requestBankCardBindingPage(): Single<BankCardBindingPage> =
        bankCardApi.requestBankCardBindingPage()
                // refresh courier data once the response arrives
                .doOnSuccess {
                    provider.refreshCourier()
                }
                .map { response ->
                    BankCardBindingPage(response)
                }

    /**
     * Unbinds a bank card from a courier account.
     */
    override fun unbindBankCard(): Completable =
        bankCardApi.unbindBankCard()
                // refresh courier data once the response arrives
                .doOnSuccess {
                    // The refresh is chained before the success check and does not look at
                    // isSuccessful().
                    provider.refreshCourier()
                }
                .flatMapCompletable { response ->
                    if (response.isSuccessful())
                        // Any response that is not successful becomes an ApiException carrying
                        // only UNKNOWN_ERROR, so server-side error details are not passed on.
                        Completable.complete()
                    else
                        Completable.error(ApiException(ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))))
                }
}
