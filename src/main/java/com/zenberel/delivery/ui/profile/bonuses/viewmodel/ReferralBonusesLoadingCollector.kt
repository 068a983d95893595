/*
 * Republishes view model state whenever a referral loading flag arrives, regardless of its value.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class ReferralBonusesLoadingCollector(
    private val model: BonusesViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.publishState()
    }
}
