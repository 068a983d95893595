/*
 * Defines how to build top-up payment pages asynchronously and check synchronously whether top-up
 * is available.
 */
package com.zenberel.delivery.model.top_up

import app.payment.TopUpBalancePaymentPage
import io.reactivex.Single
import java.math.BigDecimal

interface TopUpBalanceService {

    fun generatePaymentPage(amount: BigDecimal?): Single<TopUpBalancePaymentPage>

    fun isTopUpAvailable(): Boolean
}
