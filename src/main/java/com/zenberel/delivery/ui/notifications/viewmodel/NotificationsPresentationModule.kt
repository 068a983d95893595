/*
 * Builds the NotificationsViewModel for a fragment by passing the injected list, formatter, screen
 * factory, router and strings into its constructor. The instance is obtained through
 * ViewModelProviders.viewModel, which is given the fragment's arguments and a factory lambda.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import viewmodels.ViewModelProviders

class NotificationsPresentationModule : PresenterFactory<NotificationsFragment>() {
    fun createViewModel(
        fragment: NotificationsFragment,
        dateFormatter: DateFormatter2,
        list: NotificationsList,
        screenFactory: ScreenFactory,
        router: Router,
        strings: Strings,
    ) = ViewModelProviders.viewModel(fragment.arguments) {
        // The lambda only constructs, and every dependency comes from createViewModel's
        // parameters.
        NotificationsViewModel(
            list = list,
            dateFormatter = dateFormatter,
            screenFactory = screenFactory,
            router = router,
            strings = strings,
        )
    }
}
