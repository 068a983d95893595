package ru.mibetec.model.shared.contracts

/** The list of all possible statuses of contracts created from time slots. */
enum class ContractStatus {
    ACTIVE, COMPLETED, CANCELED;

    companion object {
        /**
         * Case-insensitive; a null or unknown name gives null.
         */
        fun fromName(name: String?): ContractStatus? =
            values().firstOrNull { it.name.equals(name, true) }
    }
}
