/*
 * Record of one finished bonus transaction with its type, status, reward in currency and points,
 * order count, time and name, plus a nested monthly summary.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal

import org.joda.time.DateTime

data class FinishedBonusesTransaction(
        val id: Long,
        val index: Int,
        val type: BonusType,
        val status: BonusStatus,
        val bonusAmountCurrency: BigDecimal,
        val bonusAmountPoints: BigDecimal,
        val orders: Int,
        val timestamp: DateTime,
        val name: String,
        val summary: Summary
) {

    /**
     * Monthly earnings totals; both amounts fall back to zero when not supplied.
     */
    data class Summary(
            val month: Int,
            val totalEarningsCurrency: BigDecimal = BigDecimal.ZERO,
            val totalEarningsPoints: BigDecimal = BigDecimal.ZERO
    )
}
