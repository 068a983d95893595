/*
 * Collects the bonuses of one type under a shared, optionally bounded fulfilment window, with
 * group-wide earnings and order-progress totals, a template description and optional extra HTML;
 * per-bonus details stay in the bonuses list.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal

import org.joda.time.DateTime

import ru.mibetec.base.model.templates.local.ApiTemplate

data class BonusGroup(
        val type: BonusType,
        val period: FulfillCalendarPeriod?,
        val fulfillFromDatetime: DateTime?,
        val fulfillTillDatetime: DateTime?,
        val totalEarningsCurrency: BigDecimal,
        val totalEarningsPoints: BigDecimal,
        val totalOrdersCount: Int,
        val completedOrdersCount: Int,
        val description: ApiTemplate,
        val additionalDescriptionHtml: String?,
        val bonuses: List<Bonus>
)
