/*
 * Declares the two picker screens the return options presenter opens through the router: a time
 * interval picker and an address picker. Each picker reports the user's choice back through its
 * callback, and the time callback's end date is never null.
 */
package ru.mibetec.ui.return_options

import com.github.terrakok.cicerone.Screen
import java.util.Date
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode

interface ReturnOptionsFlow {

    fun createTimeSelectionScreen(
        startDateTime: Date?,
        endDateTime: Date?,
        onTimeChange: (startDateTime: Date?, endDateTime: Date) -> Unit
    ): Screen

    fun createAddressSelectionScreen(
        title: String,
        hint: String,
        addressSelectionMode: AddressSelectionMode,
        address: String,
        addressSelected: (address: String, point: GeoLocation?) -> Unit
    ): Screen
}
