/*
 * Maps raw address codes to ApiParameterErrorCode ignoring case; unknown codes become UNKNOWN and
 * duplicates drop, so two unknown codes give [UNKNOWN].
 */
package ru.mibetec.model.add_contract_point.local

import ru.mibetec.base.model.network.error.ApiParameterErrorCode

class InvalidAddressException(
    val rawCodes: List<String>
) : RuntimeException() {
    val codes = rawCodes.map { raw ->
        ApiParameterErrorCode.values().firstOrNull { it.name.equals(raw, ignoreCase = true) }
            ?: ApiParameterErrorCode.UNKNOWN
    }.distinct()
}
