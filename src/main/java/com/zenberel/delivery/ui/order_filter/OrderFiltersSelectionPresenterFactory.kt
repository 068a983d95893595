/*
 * Builds the filter selection presenter from the fragment's working-mode flag, injected data
 * sources and the app-private "filters" SharedPreferences.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_filter.OrderFilterRepository
import presentation.PresenterFactory2

/**
 * @see OrderFiltersSelectionFragment
 */
class OrderFiltersSelectionPresenterFactory :
    PresenterFactory2<OrderFiltersSelectionFragment>() {

    /**
     * requireContext throws unless the fragment is attached, so call this only once it is
     * attached; every presenter built here shares the same "filters" preferences file.
     */
    fun createPresenter2(
        fragment: OrderFiltersSelectionFragment,
        orderFilterProvider: OrderFilterRepository,
        appConfigProvider: AppConfigSource,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider
    ) =
        OrderFiltersSelectionPresenter(
            enableWorkingModeOnSuccess = fragment.enableWorkingModeOnSuccess,
            orderFilterProvider = orderFilterProvider,
            appConfigProvider = appConfigProvider,
            preferences = fragment.requireContext()
                .getSharedPreferences(
                    "filters",
                    Context.MODE_PRIVATE
                ),
            currencyFormatUtils = currencyFormatUtils,
            strings = strings,
            courierProvider = courierProvider,
            locationTrackingProvider = locationTrackingProvider
        )

}
