package com.zenberel.delivery.model.contract.model.entity

/** Where a route point stands; stored by name. */
enum class ExecutionStatus {
    PLANNED,
    ACTIVE,
    COMPLETED;

    companion object {
        /** Null or unknown text gives null. */
        fun fromValue(value: String?): ExecutionStatus? = values().firstOrNull { it.name.equals(value, true) }
    }
}
