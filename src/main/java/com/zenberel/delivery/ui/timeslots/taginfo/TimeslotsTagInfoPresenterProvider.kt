/*
 * Builds the tag info presenter from injected dependencies. It takes the date from the fragment's
 * day, so the presenter lists tags for the same day the fragment was opened with.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

class TimeslotsTagInfoPresenterProvider : PresenterFactory<TimeslotsTagInfoFragment>() {

    fun createPresenter(
        fragment: TimeslotsTagInfoFragment,
        provider: TimeslotsProviderContract,
        strings: Strings,
        router: Router,
        timeSlotListProvider: TimeSlotListProvider,
    ): TimeslotsTagInfoPresenter {
        // fragment.day reads the fragment's arguments, so this only works for a fragment that
        // newInstance created.
        return TimeslotsTagInfoPresenter(
            date = fragment.day,
            provider = provider,
            strings = strings,
            router = router,
            timeSlotListProvider = timeSlotListProvider,
        )
    }
}
