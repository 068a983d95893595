/*
 * Immutable screen state: a title and the one notification shown, with its time already formatted
 * as text.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

data class NotificationDetailsViewState(
    val title: String,
    val notificationItem: NotificationItem,
) {
    data class NotificationItem(
        val id: Long,
        val time: String,
        val text: String,
    )
}
