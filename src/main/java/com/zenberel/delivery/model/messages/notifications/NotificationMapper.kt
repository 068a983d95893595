/*
 * Maps a NotificationDto to a Notification; a null field throws NullPointerException, and
 * createdDateTime must be an ISO date-time string.
 */
package com.zenberel.delivery.model.messages.notifications

import org.joda.time.DateTime

fun NotificationsRes.NotificationDto.toNotification(): Notification {
    return Notification(
        messageId = id!!,
        text = message!!,
        dateTime = DateTime.parse(createdDateTime!!),
    )
}
