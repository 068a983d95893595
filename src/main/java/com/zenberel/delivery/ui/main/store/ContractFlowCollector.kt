/*
 * Reports contract changes to the store: only a Loaded state yields its contract, and every other
 * state dispatches ActiveContractUpdated with null.
 */
package com.zenberel.delivery.ui.main.store

import com.zenberel.delivery.model.contract.ContractState
import kotlinx.coroutines.flow.FlowCollector

internal class ContractFlowCollector(
    private val store: MainStore
) : FlowCollector<ContractState> {
    override suspend fun emit(state: ContractState) {
        val contract = (state as? ContractState.Loaded)?.contract
        store.dispatch(MainStore.Message.ActiveContractUpdated(contract))
    }
}
