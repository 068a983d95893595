/*
 * Address choice: picking on a map, or searching by text.
 */
package ru.mibetec.model.shared

enum class AddressSelectionMode {
    MAP,

    TEXT_SEARCH
}
