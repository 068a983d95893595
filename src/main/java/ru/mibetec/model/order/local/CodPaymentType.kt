/*
 * Cash-on-delivery payment methods, with a lenient lookup by name.
 */
package ru.mibetec.model.order.local

enum class CodPaymentType {
    CASH,
    SBERBANK,
    RAZORPAY,
    IBOX,
    PHONE_PE;

    companion object {
        fun fromName(key: String): CodPaymentType? {
            for (value in values()) {
                // Matching ignores case, so "cash" and "Cash" both give CASH. An unknown name
                // returns null instead of throwing as valueOf does.
                if (value.name.equals(key, ignoreCase = true)) {
                    return value
                }
            }
            return null
        }
    }
}
