/*
 * Contract for showing one notification built from a title, a message, the Intent it carries and
 * the channel it is posted on.
 */
package com.zenberel.delivery.notifications.display

import android.content.Context
import android.content.Intent

interface NotificationShowManager {

    fun show(
        context: Context,
        title: String,
        message: String,
        notificationIntent: Intent,
        channel: AppNotificationChannel
    )
}
