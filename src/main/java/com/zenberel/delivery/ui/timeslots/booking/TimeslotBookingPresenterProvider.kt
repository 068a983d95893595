/*
 * Builds the booking screen's presenter. The fragment supplies only its booking, and every other
 * dependency is passed straight through to the presenter constructor in the same order.
 */
package com.zenberel.delivery.ui.timeslots.booking

import app.abtest.AbTestProvider
import navigation.Router
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings

class TimeslotBookingPresenterProvider : PresenterFactory<TimeslotBookingFragment>() {

    fun createPresenter(
        timeslotBookingFragment: TimeslotBookingFragment,
        provider: TimeslotsProviderContract,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatter2,
        abTestingProvider: AbTestProvider,
        onboardingProvider: OnboardingSource,
        strings: Strings,
        screenFactory: TimeslotBookingScreenFactory,
        router: Router
    ): TimeslotBookingPresenter =
        TimeslotBookingPresenter(
            timeslotBookingFragment.timeSlotBooking,
            provider,
            currencyFormatUtils,
            dateFormatter,
            abTestingProvider,
            onboardingProvider,
            strings,
            screenFactory,
            router
        )
}
