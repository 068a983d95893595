/*
 * Calls publishState on the view model for every loading flag emitted, whether true or false.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class BonusesLoadingCollector(
    private val model: BonusesViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.publishState()
    }
}
