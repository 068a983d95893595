/*
 * Implements the edit-order screen provider by building an address picker and a time-interval
 * picker, passing each argument and result callback straight to the screen it constructs.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import java.util.Date
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreen
import ru.mibetec.ui.edit_order.EditOrderScreenFactory as EditOrderScreenProvider
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerScreen

class EditOrderScreenFactory : EditOrderScreenProvider {
    /**
     * The selection callback receives the chosen address text and a GeoLocation that may be null.
     */
    override fun createAddressPicker(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: (String, GeoLocation?) -> Unit
    ): Screen = SimpleSelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress, onAddressSelected)

    /**
     * Either bound may be null; the callback is given both ends of the picked interval.
     */
    override fun createDateTimePicker(
        start: Date?,
        end: Date?,
        callback: (Date, Date) -> Unit
    ) = TimeIntervalPickerScreen(start, end, callback)
}
