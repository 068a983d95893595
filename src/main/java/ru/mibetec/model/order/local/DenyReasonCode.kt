/*
 * Maps server deny-reason keys onto enum constants, each of which carries its camelCase key.
 */
package ru.mibetec.model.order.local

enum class DenyReasonCode(val key: String) {
    NON_CASH_ORDERS_ARE_AVAILABLE_FOR_SELF_EMPLOYED_ONLY("nonCashOrdersAreAvailableForSelfEmployedOnly"),
    NON_CASH_ORDERS_ARE_AVAILABLE_FOR_INDIVIDUAL_ENTREPRENEUR_ONLY("nonCashOrdersAreAvailableForIndividualEntrepreneurOnly"),
    COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_DEBT("codOrdersNotAllowedForCouriersWithCodDebt"),
    COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_ORDER("codOrdersNotAllowedForCouriersWithCodOrder");

    companion object {
        /**
         * The comparison is exact and case-sensitive. A null or unrecognised key matches no
         * constant and returns null, which callers must handle.
         */
        fun fromKey(key: String?): DenyReasonCode? {
            return values().find { it.key == key }
        }
    }
}
