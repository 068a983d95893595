/*
 * Produces balance top-up payment pages through the top-up API and reports whether top-up is
 * offered. generatePaymentPage may refuse locally under an A/B option before sending any request.
 * It turns the first returned item into a page. Every failure is mapped into a TopUpException, so
 * callers handle a single error type. isTopUpAvailable reads only the client and server config and
 * makes no request.
 */
package com.zenberel.delivery.model.top_up

import app.abtest.AbTestProvider
import app.payment.TopUpBalancePaymentPage
import com.zenberel.delivery.model.top_up.local.TopUpError
import com.zenberel.delivery.model.top_up.local.TopUpException
import api.ApiBuilder
import io.reactivex.Single
import topupapi.TopUpBalanceApi
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.isNegative
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import java.math.BigDecimal

class TopUpBalanceProvider(
    private val appConfigProvider: AppConfigSource,
    private val abTestingProvider: AbTestProvider,
    private val courierProvider: CourierProvider,
    apiBuilder: ApiBuilder
) : TopUpBalanceService {

    /**
     * Created once when the provider is built and reused for every request.
     */
    private val api = apiBuilder.create(
        TopUpBalanceApi::class.java,
        ApiType.NEW_2_x,
        name = "TopUpBalanceApi"
    )

    override fun generatePaymentPage(amount: BigDecimal?): Single<TopUpBalancePaymentPage> {

        if (abTestingProvider.topUpOptions == TopUpOptions.ONLY_DEBT) {
            val debt = courierProvider.courier?.debt
            // A missing courier or debt lets the request go ahead. Otherwise, when isNegative
            // reports false, the request is refused with NO_DEBT_TO_PAY.
            if (debt != null && !debt.isNegative()) {
                // No debt now. Refuse request
                return Single.error(TopUpException(TopUpError.NO_DEBT_TO_PAY))
            }
        }

        // toPlainString sends the amount without exponent notation, so 1E+3 goes out as "1000". A
        // null amount is sent as null.
        return api.queryTopUpBalancePaymentPage(amount?.toPlainString())
            .flatMap {
                val page = it.items?.firstOrNull()?.let { TopUpBalancePaymentPage(it) }

                when (page) {
                    // A missing or empty item list is reported as NO_DEBT_TO_PAY as well.
                    null -> Single.error(TopUpException(TopUpError.NO_DEBT_TO_PAY))
                    else -> Single.just(page)
                }
            }.onErrorResumeNext {
                // TopUpExceptions raised in flatMap pass through unchanged rather than becoming
                // UNKNOWN_ERROR.
                when (it) {
                    is TopUpException -> Single.error<TopUpBalancePaymentPage>(it)
                    is ApiException -> Single.error<TopUpBalancePaymentPage>(TopUpException(it))
                    else -> Single.error<TopUpBalancePaymentPage>(TopUpException(TopUpError.UNKNOWN_ERROR))
                }
            }
    }

    /**
     * Needs both the client flag and the server config's enabled "balance_top_up" feature.
     */
    override fun isTopUpAvailable(): Boolean {
        val paymentSystems = appConfigProvider.serverConfig.features.filter { it.code == "balance_top_up" && it.isEnabled }
        return appConfigProvider.clientConfig.isTopUpEnabled && paymentSystems.isNotEmpty()
    }
}
