/*
 * On each finished-bonuses loading flag, true or false, asks the view model to publish its state.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class FinishedBonusesLoadingCollector(
    private val model: BonusesViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.publishState()
    }
}
