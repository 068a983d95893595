/*
 * Models the Gson-parsed notifications response: an unread count plus one page of raw notification
 * records.
 */
package com.zenberel.delivery.model.messages.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsRes(
    @SerializedName("unread_notifications_count")
    val unreadNotificationsCount: Int,
    @SerializedName("notifications")
    val notifications: List<NotificationDto>,
) {

    /**
     * Fields are nullable because Gson can leave absent JSON keys null; toNotification rejects
     * such records.
     */
    data class NotificationDto(
        @SerializedName("message_id")
        val id: Long?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("created_datetime")
        val createdDateTime: String?,
    )
}
