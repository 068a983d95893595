/*
 * Names the return-related fields that a check-in issue may allow.
 */
package ru.mibetec.model.fail_delivery.local

enum class ReturnAddressAllowedField {
    RETURN_ADDRESS,
    RETURN_START_DATETIME,
    RETURN_FINISH_DATETIME,
    COLLECTION_AMOUNT;

    companion object {
        /**
         * Matching ignores case, so "collection_amount" gives COLLECTION_AMOUNT, while null or
         * unknown names give null.
         */
        fun fromName(name: String?): ReturnAddressAllowedField? {
            return ReturnAddressAllowedField.values().find { it.name.equals(name, ignoreCase = true) }
        }
    }
}
