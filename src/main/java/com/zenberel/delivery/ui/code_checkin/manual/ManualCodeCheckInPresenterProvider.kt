/*
 * Builds a ManualCodeCheckInPresenter, taking the order id, address id, courier location and paid
 * waiting minutes from the fragment and every other dependency from the arguments.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import time.Clock
import phoneformat.PhoneFormatProvider
import presentation.PresenterFactory
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.OrderRepository
import templates.ApiTemplateFormatter

class ManualCodeCheckInPresenterProvider : PresenterFactory<ManualCodeCheckInFragment>() {

    /**
     * Stores no arguments; each call returns a new presenter.
     */
    fun create(
        clock: Clock,
        fragment: ManualCodeCheckInFragment,
        checkInProvider: CheckInProvider,
        strings: Strings,
        dateFormatter: DateFormatterContract,
        phoneFormatProvider: PhoneFormatProvider,
        orderProvider: OrderRepository,
        apiTemplateFormatter: ApiTemplateFormatter,
        appConfigProviderContract: AppConfigSource
    ): ManualCodeCheckInPresenter {
        // The presenter constructor blocks until the order loads, so this call blocks as well; the
        // phone formatter is taken from phoneFormatProvider rather than passed in directly.
        return ManualCodeCheckInPresenter(
            clock,
            fragment.orderId,
            fragment.addressId,
            fragment.courierLocation,
            fragment.paidWaitingMinutes,
            checkInProvider,
            strings,
            dateFormatter,
            phoneFormatProvider.phoneFormatUtils,
            apiTemplateFormatter,
            appConfigProviderContract,
            orderProvider
        )
    }

}
