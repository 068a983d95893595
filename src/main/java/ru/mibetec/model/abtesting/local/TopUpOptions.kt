/*
 * Three variants of the allowed top-up amount, named relative to debt.
 */
package ru.mibetec.model.abtesting.local

enum class TopUpOptions {
    ONLY_DEBT,
    AT_LEAST_DEBT,
    ANY_AMOUNT
}
