/*
 * Builds the notification details view model for a fragment, handing it the fragment's
 * notification plus the date formatter, screen factory, router and strings supplied by the caller.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment
import presentation.PresenterFactory
import navigation.Router
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import viewmodels.ViewModelProviders

class NotificationDetailsPresentationModule :
    PresenterFactory<NotificationDetailsFragment>() {

    fun createViewModel(
        fragment: NotificationDetailsFragment,
        dateFormatter: DateFormatter2,
        screenFactory: ScreenFactory,
        router: Router,
        strings: Strings
    ): NotificationDetailsViewModel =
        ViewModelProviders.viewModel(fragment.arguments) {
            // The notification is read from the fragment itself, while the fragment's arguments go
            // to ViewModelProviders.viewModel together with this construction lambda.
            NotificationDetailsViewModel(
                notification = fragment.notification,
                dateFormatter = dateFormatter,
                screenFactory = screenFactory,
                router = router,
                strings = strings
            )
        }
}
