package ru.mibetec.model.bonus.local

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Holds a participation in a referral bonus: its status, its update and end times (either may be
 * absent), the reward amount and points, and the target order count.
 */
data class ReferralBonusParticipation(
    val participationStatus: Status,
    val updateDatetime: DateTime?,
    val participationTillDatetime: DateTime?,
    val bonusAmount: BigDecimal,
    val bonusPoints: BigDecimal,
    val targetOrdersCount: Int
) {
    enum class Status {
        ACTIVE, EXPIRED, RECEIVED
    }
}
