package navigation

import ru.mibetec.base.utils.GeoLocation

/**
 * The flow around an address selection screen: takes the chosen address or leaves the flow.
 */
interface AddressSelectionCoordinator {
    fun selectAddress(address: String, location: GeoLocation?)

    fun exitFlow()
}
