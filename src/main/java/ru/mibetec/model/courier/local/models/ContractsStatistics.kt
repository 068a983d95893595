/*
 * Holds completed and cancelled contract counts, both overall and for a recent window of days,
 * plus recent and total earnings; every field defaults to zero.
 */
package ru.mibetec.model.courier.local.models

import java.math.BigDecimal

import org.json.JSONObject

import ru.mibetec.base.utils.getDecimalOrZero

data class ContractsStatistics(
  val completedContractsCount: Int = 0,
  val cancelledContractsCount: Int = 0,
  val recentDaysNumber: Int = 0,
  val recentCompletedContractsCount: Int = 0,
  val recentCancelledContractsCount: Int = 0,
  val recentEarningsInContractsAmount: BigDecimal = BigDecimal.ZERO,
  val totalEarningsInContractsAmount: BigDecimal = BigDecimal.ZERO
) {

  /**
   * optInt gives 0 for an absent or non-numeric key, so missing counters read as zero instead of
   * throwing.
   */
  constructor(json: JSONObject): this(
    json.optInt("completed_contracts_count"),
    json.optInt("cancelled_contracts_count"),
    json.optInt("recent_days_number"),
    json.optInt("recent_completed_contracts_count"),
    json.optInt("recent_cancelled_contracts_count"),
    json.getDecimalOrZero("recent_earnings_in_contracts_amount"),
    json.getDecimalOrZero("total_earnings_in_contracts_amount")
  )
}
