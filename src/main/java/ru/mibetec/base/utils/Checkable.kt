/*
 * Declares a read-only checked flag that implementing types expose.
 */
package ru.mibetec.base.utils

interface Checkable {
    val isChecked: Boolean
}
