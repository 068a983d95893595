/*
 * Immutable value for one bonus: its reward in currency and points, required orders, status and
 * optional fulfilment deadline and time.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal

import org.joda.time.DateTime

data class Bonus(
    val amountCurrency: BigDecimal,
    val amountPoints: BigDecimal,
    val ordersCount: Int,
    val status: BonusStatus,
    val timeAfterApprovalToFulfillSeconds: Int?,
    val fulfillTillDatetime: DateTime?,
    val fulfilledDatetime: DateTime?
)
