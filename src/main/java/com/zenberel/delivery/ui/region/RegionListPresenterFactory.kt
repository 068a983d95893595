/*
 * Builds a RegionListPresenter, taking the country from the fragment's selectedCountry.
 */
package com.zenberel.delivery.ui.region

import presentation.PresenterFactory2
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.region.RegionProviderContract

class RegionListPresenterFactory : PresenterFactory2<RegionListFragment>() {
    /**
     * Calling this reads the fragment's arguments, so the fragment must have been created through
     * createScreen.
     */
    fun createPresenter(
        fragment: RegionListFragment,
        countryProviderContract: CountryProvider,
        regionProviderContract: RegionProviderContract,
        orderListItemsProvider: OrderListProvider,
        strings: Strings,
    ) = RegionListPresenter(
        fragment.selectedCountry,
        countryProviderContract,
        regionProviderContract,
        orderListItemsProvider,
        strings
    )
}
