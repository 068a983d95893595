/*
 * Forwards each referral bonus list emission to publishState, ignoring the list contents,
 * including when it is empty.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.bonus.local.ReferralBonus

private class ReferralBonusesCollector(
    private val model: BonusesViewModel,
) : FlowCollector<List<ReferralBonus>> {
    override suspend fun emit(value: List<ReferralBonus>) {
        model.publishState()
    }
}
