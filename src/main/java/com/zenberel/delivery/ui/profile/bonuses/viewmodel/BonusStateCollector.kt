/*
 * Republishes the view model's state on each BonusState emission; the emitted value itself is
 * never read, only publishState is called.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.bonus.local.BonusState

private class BonusStateCollector(
    private val model: BonusesViewModel,
) : FlowCollector<BonusState> {
    override suspend fun emit(value: BonusState) {
        model.publishState()
    }
}
