/*
 * Declares a string id that implementing types expose to identify themselves.
 */
package ru.mibetec.base.utils

interface Identifiable {
    val id: String
}
