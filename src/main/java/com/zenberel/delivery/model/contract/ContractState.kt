/*
 * Represents contract state as either a shared Idle object or Loaded holding one detailed
 * contract.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.DetailedContract

sealed interface ContractState {
    object Idle : ContractState
    class Loaded(
        val contract: DetailedContract
    ) : ContractState
}
