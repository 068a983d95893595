/*
 * Creates the pickers used by the return options flow: a time interval picker and an address
 * selection screen. Each method forwards its arguments, result callbacks included, into the
 * screen, so results reach the caller through those callbacks, not through this factory.
 */
package com.zenberel.delivery.navigation

import java.util.Date
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreen
import ru.mibetec.ui.return_options.ReturnOptionsFlow
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerScreen

class PickerScreenFactory :
    ReturnOptionsFlow {
    /**
     * initialEnd may be null, but the callback's end date is non-null, while its start date stays
     * nullable.
     */
    override fun createTimeSelectionScreen(
        initialStart: Date?,
        initialEnd: Date?,
        callback: (Date?, Date) -> Unit
    ): TimeIntervalPickerScreen {
        return TimeIntervalPickerScreen(initialStart, initialEnd, callback)
    }

    override fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: (String, GeoLocation?) -> Unit
    ): SimpleSelectAddressScreen {
        return SimpleSelectAddressScreen(
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress,
            onAddressSelected
        )
    }
}
