/*
 * Builds a ReturnOptionsPresenter by taking the order id, address id, checkin issue and courier
 * location from the fragment's parameters. The services, router, strings and screen factory are
 * supplied by the caller. The fragment itself is not kept, only these parameter values.
 */
package ru.mibetec.ui.return_options

import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.fail_delivery.FailDeliveryService

class ReturnOptionsPresenterProvider : PresenterFactory<ReturnOptionsFragment>() {

    fun createPresenter(
        fragment: ReturnOptionsFragment,
        failedDeliveryProvider: FailDeliveryService,
        dateFormatter: DateFormatterContract,
        currencyFormatUtils: CurrencyFormatUtils,
        router: Router,
        strings: Strings,
        screenFactoryContract: ReturnOptionsFlow
    ): ReturnOptionsPresenter {
        return ReturnOptionsPresenter(
            fragment.parameters.orderId,
            fragment.parameters.addressId,
            fragment.parameters.checkinIssue,
            fragment.parameters.courierLocation,
            failedDeliveryProvider,
            dateFormatter,
            currencyFormatUtils,
            router,
            strings,
            screenFactoryContract
        )
    }
}
