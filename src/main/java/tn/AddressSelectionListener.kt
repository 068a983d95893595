package tn

import ru.mibetec.base.utils.GeoLocation

/**
 * Receives the outcome of an address selection screen: the chosen address (with its location when
 * known) or a cancel.
 */
interface AddressSelectionListener {

    fun onAddressSelected(address: String, geoLocation: GeoLocation?)

    fun onCancel()
}
