/*
 * Builds a list adapter for notification channel rows by passing the single delegate from
 * notificationChannelAdapterDelegate to DelegatesAdapter and supplying a DiffUtil callback. Row
 * identity is whole-item equality, while content equality compares only the channel of
 * NotificationChannelItem rows.
 */
package com.zenberel.delivery.ui.test_utils.test_notification

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.test_utils.test_notification.view_holders.notificationChannelAdapterDelegate
import items.NotificationChannelItem
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class NotificationChannelAdapter(
    onNotificationChannelClicked: (AppNotificationChannel) -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(
    notificationChannelAdapterDelegate(onNotificationChannelClicked)
) {

    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter> = DiffCallback()

    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {
        override fun areItemsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            // Two rows count as the same item only when their equals holds, so a row whose equals
            // fails is removed and reinserted rather than rebound.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            // Any pair that is not two NotificationChannelItem rows always reports changed
            // contents, so DiffUtil rebinds it.
            return if (oldItem is NotificationChannelItem && newItem is NotificationChannelItem) {
                oldItem.channel == newItem.channel
            } else {
                false
            }
        }
    }
}
