/*
 * Builds CompletedOrdersListPresenter from injected collaborators, as the PresenterFactory bound
 * to CompletedOrdersListFragment.
 */
package com.zenberel.delivery.ui.orders.completed

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.vehicle.VehicleRepository
import presentation.PresenterFactory
import colors.ColorProvider
import templates.ApiTemplateFormatter
import time.Clock
import navigation.Router

/**
 * Фабрика для создания презентера списка выполненных заказов
 */
class CompletedOrdersListPresenterFactory : PresenterFactory<CompletedOrdersListFragment>() {
    /**
     * Takes the presenter's dependencies in its own order and forwards them unchanged.
     * dateFormatter becomes the presenter's dateFormatterContract, which formats every date and
     * time there.
     */
    fun createPresenter(
        orderListItemsProvider: OrderListProvider,
        vehicleProvider: VehicleRepository,
        country: Country,
        apiTemplateFormatter: ApiTemplateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatter2,
        screenFactory: CompletedOrdersScreenFactory,
        router: Router,
        clock: Clock,
        strings: Strings,
        colors: ColorProvider,
        courierProvider: CourierProvider
    ): CompletedOrdersListPresenter {
        // Named arguments bind each value by name, so the differing parameter order here and in
        // the constructor, such as apiTemplateFormatter before currencyFormatUtils, cannot swap
        // two values. Each call returns a new presenter.
        return CompletedOrdersListPresenter(
            orderListItemsProvider = orderListItemsProvider,
            vehicleProvider = vehicleProvider,
            country = country,
            currencyFormatUtils = currencyFormatUtils,
            apiTemplateFormatter = apiTemplateFormatter,
            dateFormatterContract = dateFormatter,
            router = router,
            screenFactory = screenFactory,
            clock = clock,
            strings = strings,
            colors = colors,
            courierProvider = courierProvider
        )
    }
}
