/*
 * Converts contract confirmation states to their constant names and back, matching names without
 * regard to case.
 */
package com.zenberel.delivery.model.timeslots.local

import ru.mibetec.model.shared.contracts.ContractConfirmationState

class ContractConfirmationStateMapper {

    fun toName(state: ContractConfirmationState?): String? {
        return state?.name
    }

    fun fromName(value: String?): ContractConfirmationState {
        ContractConfirmationState.values().forEach {
            if (it.name.equals(value, true)) {
                return it
            }
        }

        // Null or unmatched names fall back to NOT_REQUIRED, so the result is never null.
        return ContractConfirmationState.NOT_REQUIRED
    }
}
