/*
 * Builds the presenter for the available-orders list screen. It reads the mode from the hosting
 * fragment and passes seventeen injected dependencies straight through to the
 * AvailableOrdersListPresenter constructor by name, without changing any of them. The factory
 * keeps no state, so each call produces a new, independent presenter.
 */
package com.zenberel.delivery.ui.orders.available.list

import app.abtest.AbTestProvider
import time.Clock
import com.zenberel.delivery.model.top_up.TopUpBalanceService
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import colors.ColorProvider
import timezone.TimeZoneProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.vehicle.VehicleRepository
import presentation.PresenterFactory2
import templates.ApiTemplateFormatter

class AvailableOrdersListPresenterFactory : PresenterFactory2<AvailableOrdersListFragment>() {
    /**
     * The fragment argument is used only to read its mode. Every other argument goes through
     * unchanged, so the caller must supply the presenter's full set of collaborators.
     */
    fun createPresenter(
        fragment: AvailableOrdersListFragment,
        appConfigProvider: AppConfigSource,
        abTestingProvider: AbTestProvider,
        vehicleProvider: VehicleRepository,
        orderListItemsProvider: OrderListProvider,
        topUpBalanceProvider: TopUpBalanceService,
        country: Country,
        timeZoneProvider: TimeZoneProvider,
        clock: Clock,
        dateFormatter: DateFormatter2,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        colors: ColorProvider,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        orderSelectionProvider: OrderSelectionProvider,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider,
        courierActivityProvider: CourierActivityProvider
    ): AvailableOrdersListPresenter {
        // The mode is read once, when the presenter is built, so the presenter keeps the value the
        // fragment had at that moment. orderListItemsProvider is passed as orderListItemProvider,
        // the presenter's own parameter name.
        return AvailableOrdersListPresenter(
            mode = fragment.mode,
            appConfigProvider = appConfigProvider,
            abTestingProvider = abTestingProvider,
            vehicleProvider = vehicleProvider,
            orderListItemProvider = orderListItemsProvider,
            topUpBalanceProvider = topUpBalanceProvider,
            country = country,
            timeZoneProvider = timeZoneProvider,
            clock = clock,
            dateFormatter = dateFormatter,
            currencyFormatUtils = currencyFormatUtils,
            strings = strings,
            colors = colors,
            apiTemplateFormatterContract = apiTemplateFormatterContract,
            orderSelectionProvider = orderSelectionProvider,
            courierProvider = courierProvider,
            locationTrackingProvider = locationTrackingProvider,
            courierActivityProvider = courierActivityProvider
        )
    }
}
