package ru.mibetec.model.shared.contracts

/**
 * The alphabetically ordered list of contract confirmation states.
 */
enum class ContractConfirmationState {
    /**
     * Keep entries in alphabetical order; names are matched case-insensitively when mapping.
     */
    CONFIRMED,
    NOT_CONFIRMED,
    NOT_REQUIRED,
    PENDING,
    WAITING
}
