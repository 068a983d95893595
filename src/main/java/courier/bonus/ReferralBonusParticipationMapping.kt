/*
 * Turns a participation DTO into the local model. A missing or unknown status falls back to ACTIVE
 * rather than throwing.
 */
package courier.bonus

import java.math.BigDecimal

import org.joda.time.DateTime

import ru.mibetec.model.bonus.local.ReferralBonusParticipation

/**
 * Maps a remote model to a local model.
 *
 * @return local model.
 */
fun ReferralBonusParticipationDto.toReferralBonusParticipation(): ReferralBonusParticipation {
    // The status match ignores case, so "active" maps to ACTIVE, and a null status also ends as
    // ACTIVE. A missing target count becomes 0 here, not 1.
    return ReferralBonusParticipation(
        participationStatus = ReferralBonusParticipation.Status.values()
            .firstOrNull { it.name.equals(participationStatus, ignoreCase = true) }
            ?: ReferralBonusParticipation.Status.ACTIVE,
        updateDatetime = updateDatetime?.let { DateTime(it) },
        participationTillDatetime = participationTillDatetime?.let { DateTime(it) },
        bonusAmount = bonusAmount?.toBigDecimal() ?: BigDecimal.ZERO,
        bonusPoints = bonusPoints?.toBigDecimal() ?: BigDecimal.ZERO,
        targetOrdersCount = targetOrdersCount ?: 0
    )
}
