package com.zenberel.delivery.model.top_up

import app.payment.TopUpBalancePaymentPage
import mj.t_2
import java.math.BigDecimal

interface TopUpBalanceService {

    /**
     * Amount may be null; implementations must accept it.
     */
    fun generatePaymentPage(amount: BigDecimal?): t_2<TopUpBalancePaymentPage>

    fun isTopUpAvailable(): Boolean
}
