/*
 * Triggers publishState for every emitted list of finished transactions. The list is never read,
 * so an empty list republishes too.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction

private class FinishedBonusesTransactionsCollector(
    private val model: BonusesViewModel,
) : FlowCollector<List<FinishedBonusesTransaction>> {
    override suspend fun emit(value: List<FinishedBonusesTransaction>) {
        model.publishState()
    }
}
