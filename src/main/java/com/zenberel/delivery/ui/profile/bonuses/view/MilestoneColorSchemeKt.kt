/*
 * Converts two status types, the general bonus status and the referral participation status, into
 * the same three milestone color schemes. Both mappings go by matching names, so milestones of
 * either origin are colored the same way.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.ReferralBonusParticipation

fun BonusStatus.toMilestoneColorScheme(): MilestoneColorScheme {
    return when (this) {
        BonusStatus.ACTIVE -> MilestoneColorScheme.ACTIVE
        BonusStatus.RECEIVED -> MilestoneColorScheme.RECEIVED
        BonusStatus.EXPIRED -> MilestoneColorScheme.EXPIRED
    }
}

/**
 * The cases are listed in a different order from the function above, but each status still maps to
 * the scheme of the same name. The when has no else branch, so a new status value fails to compile
 * here.
 */
fun ReferralBonusParticipation.Status.toMilestoneColorScheme(): MilestoneColorScheme {
    return when (this) {
        ReferralBonusParticipation.Status.ACTIVE -> MilestoneColorScheme.ACTIVE
        ReferralBonusParticipation.Status.EXPIRED -> MilestoneColorScheme.EXPIRED
        ReferralBonusParticipation.Status.RECEIVED -> MilestoneColorScheme.RECEIVED
    }
}
