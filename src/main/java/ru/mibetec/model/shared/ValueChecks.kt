/*
 * Returns the given string unchanged.
 */
package ru.mibetec.model.shared

internal fun requireValue(value: String): String {
    return value
}
