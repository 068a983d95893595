/*
 * Builds an ActiveOrdersListPresenter for an ActiveOrdersListFragment. The hide-current-contract
 * flag is read from the fragment at creation time, and every other dependency is passed through
 * unchanged. The formatter parameter named apiTemplateFormatterContract becomes the presenter's
 * apiTemplateFormatter.
 */
package com.zenberel.delivery.ui.orders.active

import com.zenberel.delivery.model.contract.ContractProvider
import timezone.TimeZoneProvider
import colors.ColorProvider
import presentation.PresenterFactory2
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.vehicle.VehicleRepository
import time.Clock
import templates.ApiTemplateFormatter

class ActiveOrdersListPresenterFactory : PresenterFactory2<ActiveOrdersListFragment>() {
    fun createPresenter(
        fragment: ActiveOrdersListFragment,
        orderListItemsProvider: OrderListProvider,
        orderVersionHistoryProvider: VersionHistoryProvider,
        contractProvider: ContractProvider,
        vehicleProvider: VehicleRepository,
        country: Country,
        timeZoneProvider: TimeZoneProvider,
        clock: Clock,
        dateFormatter: DateFormatter2,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        colors: ColorProvider,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        courierProvider: CourierProvider
    ): ActiveOrdersListPresenter {
        // Arguments are positional, so their order must match the presenter constructor exactly.
        // Swapping two providers of different types would fail to compile, but swapping two of the
        // same type would not.
        return ActiveOrdersListPresenter(
            fragment.hideOrdersFromCurrentContract,
            orderListItemsProvider,
            orderVersionHistoryProvider,
            contractProvider,
            vehicleProvider,
            country,
            timeZoneProvider,
            clock,
            dateFormatter,
            currencyFormatUtils,
            strings,
            colors,
            apiTemplateFormatterContract,
            courierProvider
        )
    }
}
