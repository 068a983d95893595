package ru.mibetec.ui.edit_order

import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import java.util.Date

/**
 * Builds the picker screens for the presenter. Results come back through the callbacks, not the
 * returned value.
 */
interface EditOrderScreenFactory {
    fun createDateTimePicker(
        startDate: Date,
        endDate: Date,
        onDateTimeSelected: (startDate: Date, endDate: Date) -> Unit
    ): Screen

    /**
     * addressHint and title may be null, and the callback may receive a null geoLocation.
     */
    fun createAddressPicker(
        addressId: String,
        addressHint: String?,
        mode: AddressSelectionMode,
        title: String?,
        onAddressSelected: (addressId: String, geoLocation: GeoLocation?) -> Unit
    ): Screen
}
