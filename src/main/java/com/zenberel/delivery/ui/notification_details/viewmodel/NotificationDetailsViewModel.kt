/*
 * Presents a single notification: the initial state pairs a localized screen title with the
 * notification's id, formatted time and text. The two user actions either leave the screen through
 * the router or navigate to a screen built from a link in the text.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.messages.notifications.Notification
import my.delivery.R
import navigation.Router
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings

class NotificationDetailsViewModel(
    private val notification: Notification,
    private val dateFormatter: DateFormatter2,
    private val screenFactory: ScreenFactory,
    private val router: Router,
    private val strings: Strings,
) : ViewModel<NotificationDetailsViewState, NotificationDetailsViewModel.Actions>() {

    /**
     * Built only from constructor values; the time is rendered with the DATE_TIME_SMART format of
     * the injected formatter.
     */
    override fun getInitialState() = NotificationDetailsViewState(
        title = strings.getString(R.string.notifications_title),
        notificationItem = NotificationDetailsViewState.NotificationItem(
            id = notification.messageId,
            time = dateFormatter.format(DateFormatter.Format.DATE_TIME_SMART, notification.dateTime),
            text = notification.text
        )
    )

    fun close() {
        router.exit()
    }

    /**
     * The link is passed unchanged to ScreenFactory, which alone decides the destination.
     */
    fun openLink(link: String) {
        router.navigateTo(screenFactory.createScreen(link))
    }

    interface Actions
}
