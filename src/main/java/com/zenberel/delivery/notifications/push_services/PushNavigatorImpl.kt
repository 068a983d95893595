/*
 * Turns each push destination into an Intent for the matching activity and hands it, with the
 * title, text and channel, to NotificationShowManager to be shown. Every open method builds its
 * Intent and then goes through sendNotification, the single place where push analytics are logged
 * and attached. initialize must run before any open method, since both fields are lateinit and
 * would throw on first access.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.NotificationShowManager
import com.zenberel.delivery.notifications.push_services.PushNavigator.NotificationParameters
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import cancellation.CancellationMessage
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PushDisplayedEvent

class PushNavigatorImpl : PushNavigator {

    lateinit var context: Context
    lateinit var notificationShowManager: NotificationShowManager

    /**
     * Can be called again to swap the context and display manager; later notifications use
     * whichever pair was set last.
     */
    fun initialize(context: Context, notificationShowManager: NotificationShowManager) {
        this.context = context
        this.notificationShowManager = notificationShowManager
    }

    /**
     * Shows the notification in every case; only the analytics step depends on the data being
     * present and the channel being enabled.
     */
    private fun sendNotification(intent: Intent, parameters: NotificationParameters) {
        parameters.pushAnalyticsData?.let {
            // A disabled channel means the notification will not appear, so no display event is
            // logged and no analytics extra is added; with null pushAnalyticsData this whole block
            // is skipped.
            if (parameters.channel.isChannelEnabled(context)) {
                Analytics.logEvent(PushDisplayedEvent(it))
                // The extra is added to the Intent before it is shown, so the opened screen can
                // read the analytics data back under this key.
                intent.putExtra("push_analytics_data", it)
            }
        }
        notificationShowManager.show(context, parameters.title, parameters.message, intent, parameters.channel)
    }

    override fun openOrderDetails(orderId: String, orderName: String, parameters: NotificationParameters) {
        val intent = OrderDetailsActivity.createNotificationIntentWithName(context, orderId, orderName)
        sendNotification(intent, parameters)
    }

    override fun openCancellation(cancellationMessage: CancellationMessage, parameters: NotificationParameters) {
        // Opens the active orders tab and passes the cancellation message as an extra for that
        // screen to read.
        val intent = MainActivity.buildIntent(context, MainPath.Orders.Active)
            .putExtra("cancellation_message", cancellationMessage)
        sendNotification(intent, parameters)
    }

    override fun openNotifications(notification: Notification, parameters: NotificationParameters) {
        val intent = MainActivity.buildIntent(context, MainPath.Notifications, notification = notification)
        sendNotification(intent, parameters)
    }

    override fun openMessage(message: String, parameters: NotificationParameters) {
        // The text is handed to MainActivity as ratingChangedNotification, with no MainPath given.
        val intent = MainActivity.buildIntent(context, ratingChangedNotification = message)
        sendNotification(intent, parameters)
    }

    override fun openOrderBatch(orderBatchId: Long, parameters: NotificationParameters) {
        val intent = OrderBatchDetailsActivity.buildIntent(context, orderBatchId, null)
        sendNotification(intent, parameters)
    }

    override fun openTimeslots(timeslotId: Long?, contractId: Long?, parameters: NotificationParameters) {
        // timeslotId wins when both ids are set: timeslotId 5 with contractId 9 opens timeslot
        // details for 5; contractId 9 alone opens contract details; neither opens the timeslots
        // root.
        val intent = when {
            timeslotId != null -> MainActivity.buildIntent(
                context, MainPath.Timeslots(TimeslotsPath.TimeslotDetails(timeslotId))
            )
            contractId != null -> MainActivity.buildIntent(
                context, MainPath.Timeslots(TimeslotsPath.ContractDetails(contractId))
            )
            else -> MainActivity.buildIntent(context, MainPath.Timeslots(TimeslotsPath.Root))
        }
        sendNotification(intent, parameters)
    }

    override fun openMainScreen(parameters: NotificationParameters) {
        val intent = MainActivity.buildIntent(context)
        sendNotification(intent, parameters)
    }

    override fun openProfile(path: ProfilePath, parameters: NotificationParameters) {
        val intent = MainActivity.buildIntent(context, MainPath.Profile(path))
        sendNotification(intent, parameters)
    }

    override fun openSelfEmployed(parameters: NotificationParameters) {
        val intent = SelfEmployedActivity.createIntent(context)
        sendNotification(intent, parameters)
    }

    override fun openWaitingPage(parameters: NotificationParameters) {
        val intent = WaitingPageActivity.createIntent(context)
        sendNotification(intent, parameters)
    }

    override fun openContracts(clearBackStack: Boolean, parameters: NotificationParameters) {
        val intent = MainActivity.buildIntent(context, MainPath.fromTab(MainTab.CONTRACT_ROUTE))
            .apply { if (clearBackStack) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
        sendNotification(intent, parameters)
    }
}
