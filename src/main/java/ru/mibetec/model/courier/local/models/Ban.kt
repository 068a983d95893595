package ru.mibetec.model.courier.local.models

import java.math.BigDecimal

/**
 * Why the courier is banned ([reason], null when the server gives no known reason) and the debt to pay off, if any.
 */
data class Ban(
    val reason: Reason?,
    val debt: BigDecimal?,
) {
    /** The reason under the name the ban screen reads. */
    val reasonCode: Reason? get() = reason

    enum class Reason {
        COD_BALANCE_DEBT;

        companion object {
            /** Reads the server code ("cod_balance_debt"); an unknown code gives null. */
            fun fromCode(code: String?): Reason? = values().firstOrNull { it.name.equals(code, ignoreCase = true) }
        }
    }
}
