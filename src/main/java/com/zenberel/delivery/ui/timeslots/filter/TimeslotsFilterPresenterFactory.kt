/*
 * Builds the timeslot filter's presenter. The presenter's constructor gets the filter fragment's
 * day and the formatter, providers, strings, screen factory and router given here.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings

/**
 * The subclass of PresenterFactory for the filter fragment. Its createPresenter passes every other
 * argument through to the presenter in the order it arrives.
 */
class TimeslotsFilterPresenterFactory : PresenterFactory<TimeslotsFilterFragment>() {

    /**
     * Only the fragment's day is taken from the fragment.
     */
    fun createPresenter(
        fragment: TimeslotsFilterFragment,
        dateFormatter: DateFormatter2,
        timeslotsProvider: TimeslotsProviderContract,
        strings: Strings,
        timeSlotListProvider: TimeSlotListProvider,
        screenFactory: TimeslotsFilterScreenFactory,
        router: Router,
    ): TimeslotsFilterPresenter = TimeslotsFilterPresenter(
        fragment.day,
        dateFormatter,
        timeslotsProvider,
        strings,
        timeSlotListProvider,
        screenFactory,
        router,
    )
}
