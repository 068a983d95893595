package ru.mibetec.ui.address_selection

import com.github.terrakok.cicerone.Screen
import ru.mibetec.model.shared.AddressSelectionMode

/**
 * Фабрика экранов для флоу выбора адреса.
 */
interface SimpleSelectAddressScreenFactory {
    /**
     * Выбор адреса
     */
    fun createSelectAddressFlow(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
    ): Screen
}
