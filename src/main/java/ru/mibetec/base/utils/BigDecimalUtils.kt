/*
 * Extension helpers for BigDecimal zero, sign and near-equality checks. isZero, isWhole and
 * nullIfZero use a 0.001 tolerance, while the sign checks compare exactly.
 */
package ru.mibetec.base.utils

import java.math.BigDecimal

fun BigDecimal.isZero(): Boolean {
    return isApproximatelyEqual(BigDecimal.ZERO)
}

fun BigDecimal.isNotZero(): Boolean {
    return !isZero()
}

fun BigDecimal.isWhole(): Boolean {
    // toBigInteger truncates toward zero before the comparison, so 2.0005 counts as whole and 2.5
    // does not.
    return BigDecimal(toBigInteger()).isApproximatelyEqual(this)
}

fun BigDecimal.isGreaterThanZero(): Boolean {
    return compareTo(BigDecimal.ZERO) == 1
}

fun BigDecimal.isNegative(): Boolean {
    return compareTo(BigDecimal.ZERO) == -1
}

fun BigDecimal.isPositive(): Boolean {
    return compareTo(BigDecimal.ZERO) == 1
}

fun BigDecimal.isApproximatelyEqual(number: BigDecimal): Boolean {
    return (this - number).abs() < BigDecimal("0.001")
}

fun BigDecimal?.orZero(): BigDecimal {
    return this ?: BigDecimal.ZERO
}

fun BigDecimal?.nullIfZero(): BigDecimal? {
    // Returns null for null input or for any value within 0.001 of zero.
    return if (this?.isZero() != false) null else this
}
