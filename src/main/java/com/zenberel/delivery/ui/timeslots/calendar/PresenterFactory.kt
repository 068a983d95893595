/*
 * Builds the timeslot calendar presenter from injected dependencies by passing them to the
 * TimeslotsCalendarPresenter constructor. Most arguments go through unchanged; the only value
 * derived here is the week start, taken from the server config. The argument order follows the
 * presenter constructor rather than this method's parameter order, so the two lists do not line up
 * one to one.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.top_up.TopUpBalanceService
import navigation.Router
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.RegionProviderContract
import time.Clock

class PresenterFactory : presentation.PresenterFactory<TimeslotsCalendarFragment>() {
    fun createPresenter(
        timeslotsProvider: TimeslotsProviderContract,
        contractProvider: ContractProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        regionProviderContract: RegionProviderContract,
        timeSlotCalendarProvider: TimeSlotCalendarProvider,
        appConfigProvider: AppConfigSource,
        abTestingProvider: AbTestProvider,
        topUpBalanceProvider: TopUpBalanceService,
        clock: Clock,
        country: Country,
        screenFactory: ScreenFactory,
        router: Router,
        list: NotificationsList,
        courierProvider: CourierProvider,
    ) = TimeslotsCalendarPresenter(
        contractProvider,
        currencyFormatUtils,
        strings,
        timeslotsProvider,
        appConfigProvider.serverConfig.weekStart.toDateTimeConstant(),
        regionProviderContract,
        timeSlotCalendarProvider,
        appConfigProvider,
        abTestingProvider,
        topUpBalanceProvider,
        clock,
        country,
        screenFactory,
        router,
        list,
        courierProvider,
    )
}
