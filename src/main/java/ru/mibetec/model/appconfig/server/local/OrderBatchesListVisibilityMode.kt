package ru.mibetec.model.appconfig.server.local

/**
 * Enum defining how the list of order batches should be displayed.
 */
enum class OrderBatchesListVisibilityMode(val code: String) {

    /**
     * The codes do not follow the constant names, so renaming a constant must keep its code.
     */
    TWO_SEPARATE_LISTS("together"),
    ONE_ALTERNATING_LIST("instead"),
    ONE_MIXED_LIST("mixed");

    companion object {

        /**
         * Find a [OrderBatchesListVisibilityMode] matching the provided raw value.
         *
         * @param code Raw enum value.
         */
        fun fromCode(code: String?) : OrderBatchesListVisibilityMode? {
            // Case-insensitive; a null or unrecognised code yields null because equals with null
            // is false.
            return values().firstOrNull {
                it.code.equals(code, ignoreCase = true)
            }
        }
    }

}
