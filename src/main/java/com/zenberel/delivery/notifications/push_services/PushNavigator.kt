/*
 * Declares the destinations a push can lead to: each method shows a notification whose tap opens
 * one screen, and NotificationParameters bundles the title, text, channel and analytics data that
 * every destination shares.
 */
package com.zenberel.delivery.notifications.push_services

import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.profile.ProfilePath
import cancellation.CancellationMessage
import ru.mibetec.model.analytics.events.PushEvents

interface PushNavigator {
    /**
     * pushAnalyticsData may be null; PushNavigatorImpl then logs no display event and attaches no
     * analytics extra.
     */
    data class NotificationParameters(
        val title: String,
        val message: String,
        val channel: AppNotificationChannel,
        val pushAnalyticsData: PushEvents.PushAnalyticsData?
    )

    fun openOrderDetails(orderId: String, orderName: String, parameters: NotificationParameters)

    fun openCancellation(cancellationMessage: CancellationMessage, parameters: NotificationParameters)

    fun openNotifications(notification: Notification, parameters: NotificationParameters)

    fun openMessage(message: String, parameters: NotificationParameters)

    fun openOrderBatch(orderBatchId: Long, parameters: NotificationParameters)

    /**
     * Both ids are optional; PushNavigatorImpl prefers timeslotId, then contractId, then the
     * timeslots root.
     */
    fun openTimeslots(timeslotId: Long?, contractId: Long?, parameters: NotificationParameters)

    fun openMainScreen(parameters: NotificationParameters)

    fun openProfile(path: ProfilePath, parameters: NotificationParameters)

    fun openSelfEmployed(parameters: NotificationParameters)

    fun openWaitingPage(parameters: NotificationParameters)

    /**
     * When clearBackStack is true, PushNavigatorImpl starts the contracts screen in a cleared
     * task.
     */
    fun openContracts(clearBackStack: Boolean, parameters: NotificationParameters)
}
