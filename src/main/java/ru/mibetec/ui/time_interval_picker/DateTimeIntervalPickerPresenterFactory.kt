package ru.mibetec.ui.time_interval_picker

import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import time.Clock

/**
 * Builds the picker's presenter from the fragment's defaults and callback.
 */
class DateTimeIntervalPickerPresenterFactory : PresenterFactory<DateTimeIntervalPickerFragment>() {

    fun createPresenter(
        fragment: DateTimeIntervalPickerFragment,
        strings: Strings,
        clock: Clock,
        router: Router,
    ): DateTimeIntervalPickerPresenter {
        // The callback lives on the fragment instance only, so a recreated fragment has none.
        val callback = fragment.getCallback() ?: error("DateTimeIntervalPickerFragment has no callback")
        return DateTimeIntervalPickerPresenter(strings, clock, fragment.defaultStart, fragment.defaultEnd, router, callback)
    }
}
