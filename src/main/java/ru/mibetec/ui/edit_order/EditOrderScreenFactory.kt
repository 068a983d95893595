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
    /**
     * Either bound may be null when no interval is set yet; the callback receives both dates.
     */
    fun createDateTimePicker(
        dateStart: Date?,
        dateEnd: Date?,
        callback: (Date, Date) -> Unit
    ): Screen

    /**
     * The callback may receive a null geoLocation.
     */
    fun createAddressPicker(
        title: String,
        subtitle: String,
        mode: AddressSelectionMode,
        text: String,
        onAddressSelected: (address: String, geoLocation: GeoLocation?) -> Unit
    ): Screen
}
