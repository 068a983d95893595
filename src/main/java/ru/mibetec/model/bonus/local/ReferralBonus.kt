/*
 * Tracks one referred courier's progress: possible versus received rewards in money and points,
 * target and active-bonus order counts, a participation list, an optional deadline and an optional
 * template description, each field keeping the value passed in.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal

import org.joda.time.DateTime

import ru.mibetec.base.model.templates.local.ApiTemplate

data class ReferralBonus(
        val indexInResponse: Int,
        val courierId: Long,
        val courierName: String,
        val participationTillDatetime: DateTime?,
        val totalPossibleBonusesAmount: BigDecimal,
        val totalReceivedBonusesAmount: BigDecimal,
        val totalPossibleBonusesPoints: BigDecimal,
        val totalReceivedBonusesPoints: BigDecimal,
        val targetOrdersCount: Int,
        val activeBonusCompletedOrdersCount: Int,
        val activeBonusFulfillOrdersCount: Int,
        val referralBonusParticipations: List<ReferralBonusParticipation>,
        val description: ApiTemplate?
)
