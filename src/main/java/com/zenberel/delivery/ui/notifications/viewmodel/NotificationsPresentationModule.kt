package com.zenberel.delivery.ui.notifications.viewmodel

import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import f4.b_2
import j5.m_2
import rm.a_2
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings

class NotificationsPresentationModule : a_2<NotificationsFragment>() {
    /**
     * Each argument goes straight into the view model, and the fragment itself is used only for
     * its view model owner.
     */
    fun createViewModel(
        fragment: NotificationsFragment,
        dateFormatter: DateFormatter2,
        list: NotificationsList,
        screenFactory: ScreenFactory,
        router: m_2,
        strings: Strings,
    ) = b_2.a.b(fragment.viewModelOwner()) {
        NotificationsViewModel(
            list = list,
            dateFormatter = dateFormatter,
            screenFactory = screenFactory,
            router = router,
            strings = strings,
        )
    }
}
