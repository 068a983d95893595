package com.zenberel.delivery.model.messages.notifications

import ib.c_2

data class NotificationsRes(
    @c_2("unread_notifications_count")
    val unreadNotificationsCount: Int,
    @c_2("notifications")
    val notifications: List<NotificationDto>,
) {

    /**
     * Every field is nullable here, but toNotification requires all three and throws otherwise.
     */
    data class NotificationDto(
        @c_2("message_id")
        val id: Long?,
        @c_2("message")
        val message: String?,
        @c_2("created_datetime")
        val createdDateTime: String?,
    )
}
