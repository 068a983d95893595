package com.zenberel.delivery.ui.notification_details.viewmodel

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment
import di.PresenterFactory
import mvvm.ViewModelFactory
import navigation.Router
import ru.mibetec.base.formatter.date.LocalizedDateFormatter
import ru.mibetec.base.resource.strings.Strings

class NotificationDetailsPresentationModule :
    PresenterFactory<NotificationDetailsFragment>() {

    /**
     * The notification shown on this screen is read from the fragment when the factory lambda
     * runs, not when this module is created.
     */
    fun createViewModel(
        fragment: NotificationDetailsFragment,
        dateFormatter: LocalizedDateFormatter,
        screenFactory: ScreenFactory,
        router: Router,
        strings: Strings
    ): NotificationDetailsViewModel =
        ViewModelFactory.create(fragment.viewModelProvider) {
            NotificationDetailsViewModel(
                notification = fragment.notification,
                dateFormatter = dateFormatter,
                screenFactory = screenFactory,
                router = router,
                strings = strings
            )
        }
}
